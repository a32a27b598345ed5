package com.dratarel.design.ui.text

import com.dratarel.design.ui.extensions.replaceLast

object DjpTextUtils {
    // Converts paragraphs to line breaks and list tags to custom tag names, then strips a leading or trailing break.
    fun transformHtmlText(htmlText: String): String {
        // Newlines are dropped first, so source formatting never adds breaks; only closing
        // paragraphs produce them.
        htmlText.replace("\n", "")
            .replace("<p>", "")
            .replace("</p>", "<br><br>")
            .replace("<div>", "")
            .replace("</div>", "")
            .replace("<li>", "<listItem>")
            .replace("</li>", "</listItem>")
            .replace("<ul>", "<unorderedList>")
            .replace("</ul>", "</unorderedList>")
            .replace("<ol>", "<orderedList>")
            .replace("</ol>", "</orderedList>")
            .run {
                // Only one branch runs. "<p>a</p>" becomes "a<br><br>" and then "a", but a leading
                // break wins and leaves the trailing pair.
                when {
                    startsWith("<br>") -> return replaceFirst("<br>", "")
                    endsWith("<br><br>") -> return replaceLast("<br><br>", "")
                    else -> return this
                }
            }
    }
}
