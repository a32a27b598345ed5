package com.dratarel.design.ui.text

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Handles the list tags that DjpTextUtils.transformHtmlText writes (the platform parser has no
 * list support in legacy mode): each <listItem> starts on its own line, with a bullet inside an
 * <unorderedList> and its number inside an <orderedList>.
 */
class HtmlTagHandler : Html.TagHandler {
    // One entry per open list: null for an unordered list, else the last number used.
    private val lists = ArrayDeque<Int?>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        // Closing a list that was never opened does nothing, since removeLastOrNull ignores an
        // empty deque.
        when (tag) {
            "unorderedList" -> if (opening) lists.addLast(null) else lists.removeLastOrNull()
            "orderedList" -> if (opening) lists.addLast(0) else lists.removeLastOrNull()
            "listItem" -> if (opening) {
                if (output.isNotEmpty() && output.last() != '\n') output.append('\n')
                // The first list level has no indent and each deeper one adds two spaces; an item
                // outside any list gets an unindented bullet.
                val indent = "  ".repeat((lists.size - 1).coerceAtLeast(0))
                val number = lists.lastOrNull()
                if (number == null) {
                    output.append("$indent• ")
                } else {
                    // Each open list keeps its own count, so after a nested list the outer one
                    // goes on: 1., 2., nested 1., then 3.
                    lists[lists.lastIndex] = number + 1
                    output.append("$indent${number + 1}. ")
                }
            } else if (output.isNotEmpty() && output.last() != '\n') {
                output.append('\n')
            }
        }
    }
}
