/*
 * Renders a prompt from an AuthPolicy, chosen by authMode, as up to three lines wrapped to the
 * view's width, and below them a box showing one filler string per counted key press. The host
 * calls updateLayout with the width to wrap the text and learn the height it needs, then
 * startDrawing to turn drawing on, onKey to change the count and applySelection to swap the box
 * colours. A touch-down inside the box is reported to the AuthCallback. Paints are built once in
 * the constructor after the density is read. Their setup calls, like the measuring and drawing
 * calls, go through methods looked up by names decoded from the static encodedData table.
 */
package util.auth.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import util.auth.core.callback.AuthCallback;
import util.collect.AlignmentMode;
import util.collect.ObjectList;
import util.collect.StringTable;
import util.crypto3.StringCipher;
import util.auth.policy2.AuthPolicy;

/**
 * Draws up to three wrapped text lines above a touchable box that shows one filler per entered key.
 */
@SuppressWarnings({"unused"})
public class AuthDisplayView extends View {

    // Key for unmaskString. It is passed to StringCipher.decrypt and multiplied into the
    // per-position XOR, so initKey must have set it before any string is decoded.
    private static long cipherKey;
    // Set to 166 by initEncodedData. loadDensity ORs it with 0x18 and initPaints masks it with
    // 0x3df to form start indices for unmask.
    public static int keyBase;
    // Byte table that unmask reads its steps from and that the reflective lookups index for their
    // seeds and lengths; every index read below must lie inside it.
    public static byte[] encodedData;
    // Counters that only steer the control flow; they carry no view state.
    private static int flowCounter;
    private static int flowIndex;
    private static final String TAG;
    // Appended once per counted key in drawLabels.
    private static String filler;
    // Replaces the tail of the third line in drawItems when more than three lines exist; its
    // length decides how much of that line is cut.
    private static String suffix;

    static {
    // The table and keyBase are filled first because unmask and every reflective lookup read them.
    initEncodedData();
    flowCounter = 0;
    flowIndex = 1;
    // initKey runs before the two unmaskString calls below, since they read cipherKey; in the
    // other order they would decode with key 0.
    initKey();
    TAG = AuthDisplayView.class.getSimpleName();

    // Both strings are decoded once per class load and reused on every draw.
    filler = unmaskString("").intern();
    suffix = unmaskString("").intern();

    // ((a | 45) << 1) - (a ^ 45) equals a + 45, so flowIndex becomes (flowCounter + 45) % 128,
    // which is 45 here.
    flowIndex = (((flowCounter | 45) << 1) - (flowCounter ^ 45)) % 128;}

    // Font metrics of textPaint; drawLabels reads its ascent to centre the fillers vertically in
    // the box.
    private Paint.FontMetrics textMetrics;
    // Box area set by drawLabels and hit-tested by onTouchEvent. It is an empty Rect until the
    // first draw, so touches before that are not consumed.
    private Rect bounds;
    // updateLayout resets it to 0, lets updateTextOffset set it to the text block height, then
    // overwrites it with the total height it returns.
    private int textOffset;
    // Holds the height that measureHeight returns for the full prompt; drawItems and
    // updateTextOffset use it as the step from one line to the next.
    private int textWidth;
    // A vertical drawing position. drawItems starts it at textWidth and moves it down per line,
    // and drawLabels places the box two paddings below where it ends.
    private int baseX;
    // onDraw draws nothing while this is false; startDrawing sets it and refresh may clear it.
    private boolean shouldDraw;
    // Set in drawItems when more than three lines exist, so that the third line gets the suffix;
    // wrapText clears it.
    private boolean limitReached;
    // Shared output of every measurement; computeOffset reads its left edge from the most recent
    // one.
    private Rect textRect;
    private Paint measurePaint;
    private TextPaint textPaint;
    // Wrapped lines built by wrapText; drawItems renders at most the first three.
    private ObjectList<String> lines;
    private int padding;
    // Outline paint for the box; applySelection changes its colour.
    private Paint secondaryPaint;
    // Holds the width passed to updateLayout. It is the base of the wrap limit, the x for right
    // and centre alignment, and the width of the box.
    private int rowHeight;
    // Paint the prompt lines are drawn with; its alignment comes from the policy.
    private Paint alignPaint;
    private AlignmentMode alignment;
    private Paint.FontMetrics fontMetrics;
    // Paint for the box background; applySelection changes its colour.
    private Paint fillPaint;
    private boolean selected;
    // Number of filler strings drawn in the box; changed by onKey and reset.
    private int dotCount;
    // Label text size from the policy times density. It goes to secondaryPaint and textPaint
    // through the same float method that gives textSize to the other paints.
    private float scaledMargin;
    // Box height, round(density * 60) from updateLayout; it is 0 until updateLayout runs.
    private int barHeight;
    // Display density from loadDensity; it is 0 until then, so initPaints loads it before scaling
    // any size.
    private float density;
    private Context context;
    private AuthCallback callback;
    // 0 selects the policy's primary text and 1 its secondary text; any other value shows no text.
    // The value is also passed to the callback on touch.
    private int authMode;
    private final AuthPolicy policy;
    private final int containerId;

    // Decodes an obfuscated string from encodedData.
    private static String unmask(int index, byte seed, int length) {
        // Output starts at 116 - seed. Each following byte is the previous byte plus a table byte
        // minus 6, so every char depends on all the steps before it.
        int value = 116 - seed;
        // Four more bytes are produced than the length argument asks for.
        int size = length + 4;
        // Reading starts at 194 - index and moves forward one table byte per output byte after the
        // first.
        int position = 194 - index;
        byte[] data = encodedData;
        byte[] out = new byte[size];
        decode: {
            int step;
            int written;
            if (data == null) {
                step = position;
                written = 0;
            } else {
                written = 1;
                // The first output byte is the start value itself, so the table is first read for
                // the second byte.
                out[0] = (byte) value;
                if (written == size) {
                    break decode;
                }
                step = data[position];
            }
            while (true) {
                position++;
                // The running sum is kept in int and cut to a byte on store, so it wraps at 256.
                value = value + step - 6;
                out[written++] = (byte) value;
                if (written == size) {
                    break;
                }
                step = data[position];
            }
        }
        // String(byte[], int) builds each char as (0 << 8) | (b & 0xff), so each byte maps to one
        // char in 0..255.
        return new String(out, 0);
    }

    // Returns the pixel width of s, or 0 for null or empty text. wrapText calls it after each
    // appended character to decide where a line must break.
    private int measureWidth(String s) {
        try {
            int counter = flowCounter;
            int step = (counter ^ 0x13) + ((counter & 0x13) << 1);
            flowIndex = step % 128;
            if (step % 2 == 0) {
                TextUtils.isEmpty(s);
                throw null;
            }
            // TextUtils.isEmpty treats null like an empty string, so neither reaches the
            // measurement.
            if (!TextUtils.isEmpty(s)) {
                Paint measurePaint = this.measurePaint;
                int length = s.length();
                Rect textRect = this.textRect;
                try {
                    // The arguments (text, start 0, end length, output Rect) fit the
                    // four-parameter signature built below.
                    Object[] args = {s, 0, length, textRect};
                    byte[] data = encodedData;
                    // The class and method name are decoded from encodedData on each call and
                    // nothing is cached, so every measurement repeats the decoding and the lookup.
                    Class<?> target = Class.forName(unmask((short) data[33], data[4], data[12]));
                    String name = unmask((short) 81, data[148], data[129]);
                    Class<?>[] types = new Class<?>[4];
                    types[0] = String.class;
                    types[2] = types[1] = int.class;
                    types[3] = Rect.class;
                    // The call runs on measurePaint, which initPaints gave the same textSize as
                    // alignPaint, so measured widths match the drawn lines.
                    target.getMethod(name, types).invoke(measurePaint, args);
                } catch (Throwable e) {
                    // Reflection wraps a failure of the invoked method in a throwable whose cause
                    // is the real error, and rethrowing the cause brings that error out. A
                    // throwable with no cause, such as a failed lookup, is rethrown as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The width is read from the shared textRect after the call, so textRect holds
                // this measurement until the next one.
                return this.textRect.width();
            }
            int next = flowIndex + 55;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return 0;
        } catch (Throwable t) {
            // sneakyThrow lets a checked Throwable leave a method that declares none.
            throw sneakyThrow(t);
        }
    }

    // Does the same measurement as measureWidth but returns textRect.height(). updateLayout
    // measures the full prompt with it and stores the result as textWidth, the height of one line.
    private int measureHeight(String s) {
        try {
            int index = flowIndex;
            flowCounter = (((index | 0x31) << 1) - (index ^ 0x31)) % 128;
            // Null or empty text gives 0, and updateLayout then skips wrapping and reserves no
            // rows for text.
            if (!TextUtils.isEmpty(s)) {
                int current = flowIndex;
                int step = ((current | 0x6d) << 1) - (current ^ 0x6d);
                flowCounter = step % 128;
                if (step % 2 != 0) {
                    Paint measurePaint = this.measurePaint;
                    int length = s.length();
                    Rect textRect = this.textRect;
                    try {
                        Object[] args = {s, 1, length, textRect};
                        byte[] data = encodedData;
                        Class<?> target = Class.forName(unmask((short) data[33], data[4], data[12]));
                        String name = unmask((short) 81, data[148], data[129]);
                        Class<?>[] types = new Class<?>[4];
                        types[0] = String.class;
                        types[2] = types[1] = int.class;
                        types[3] = Rect.class;
                        target.getMethod(name, types).invoke(measurePaint, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } else {
                    Paint measurePaint = this.measurePaint;
                    int length = s.length();
                    Rect textRect = this.textRect;
                    try {
                        Object[] args = {s, 0, length, textRect};
                        byte[] data = encodedData;
                        Class<?> target = Class.forName(unmask((short) data[33], data[4], data[12]));
                        String name = unmask((short) 81, data[148], data[129]);
                        Class<?>[] types = new Class<?>[4];
                        types[0] = String.class;
                        types[2] = types[1] = int.class;
                        types[3] = Rect.class;
                        target.getMethod(name, types).invoke(measurePaint, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // textRect is shared with measureWidth and computeOffset, so its left edge after
                // this call comes from this measurement.
                return this.textRect.height();
            }
            return 0;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Draws at most three lines; the third one gets the suffix when more lines exist.
    private void drawItems(Canvas canvas) {
        try {
            int counter = flowCounter;
            flowIndex = (counter + 51) % 128;
            // The first line is drawn at y = textWidth, one text height below the view's top.
            baseX = textWidth;
            ObjectList<String> lines = this.lines;
            if (lines != null) {
                counter += 25;
                flowIndex = counter % 128;
                if (counter % 2 == 0) {
                    lines.size();
                    throw null;
                }
                // A null or empty list draws nothing and leaves baseX at textWidth, where
                // drawLabels then starts the box.
                if (lines.size() > 0) {
                    flowCounter = (flowIndex + 99) % 128;
                    int count = this.lines.size();
                    if (count > 3) {
                        limitReached = true;
                        count = 3;
                    } else if (count == 3) {
                        count = 3;
                    }
                    int next;
                    // The update reduces to index + 1. next is index + 116, and (next & ~0x72) +
                    // (next | ~0x72) equals next + ~0x72, which is next - 115. For example, 0
                    // gives next 116 and then 1.
                    for (int index = 0; index < count; index = (next & ~0x72) + (next | 0xffffff8d)) {
                        int step = flowIndex + 93;
                        int state = step % 128;
                        flowCounter = state;
                        if (step % 2 != 0) {
                            throw null;
                        }
                        // Every line except the third one, when limitReached is set, is drawn
                        // unchanged.
                        if (!limitReached || index != 2) {
                            String line = this.lines.get(index);
                            // computeOffset depends only on alignment, width, padding and
                            // textRect.left, so the lines of a block share one x.
                            float x = computeOffset(this.lines.get(index));
                            float y = baseX;
                            Paint alignPaint = this.alignPaint;
                            try {
                                // The arguments are (text, x, y, paint), matching the String,
                                // float, float, Paint signature built below; y is the running
                                // baseX.
                                Object[] args = {line, x, y, alignPaint};
                                Class<?>[] types = new Class<?>[4];
                                types[0] = String.class;
                                byte[] data = encodedData;
                                byte seed = data[4];
                                Class<?> target = Class.forName(unmask((short) 103, seed, seed));
                                short key = (short) data[98];
                                String name = unmask(key, (byte) (key & 0x50), data[26]);
                                types[2] = types[1] = float.class;
                                // The fourth parameter type is the same decoded class that the
                                // paints are created from.
                                types[3] = Class.forName(unmask((short) data[33], data[4], data[12]));
                                target.getMethod(name, types).invoke(canvas, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        } else {
                            state += 49;
                            flowIndex = state % 128;
                            if (state % 2 == 0) {
                                this.lines.get(index);
                                throw null;
                            }
                            String line = this.lines.get(index);
                            // A null or empty third line is not drawn, but baseX still advances
                            // below.
                            if (line != null && line.length() > 0) {
                                flowCounter = (flowIndex + 1) % 128;
                                String text;
                                // A line shorter than the suffix keeps all its characters and gets
                                // the suffix appended. A longer line has its last suffix.length()
                                // characters replaced, so the drawn text keeps the line's length.
                                if (line.length() < suffix.length()) {
                                    text = line.substring(0, line.length()) + suffix;
                                    int current = flowIndex;
                                    flowCounter = (((current | 0x3b) << 1) - (current ^ 0x3b)) % 128;
                                } else {
                                    text = line.substring(0, line.length() - suffix.length()) + suffix;
                                }
                                float x = computeOffset(text);
                                float y = baseX;
                                Paint alignPaint = this.alignPaint;
                                try {
                                    Object[] args = {text, x, y, alignPaint};
                                    Class<?>[] types = new Class<?>[4];
                                    types[0] = String.class;
                                    byte[] data = encodedData;
                                    byte seed = data[4];
                                    Class<?> target = Class.forName(unmask((short) 103, seed, seed));
                                    short key = (short) data[98];
                                    String name = unmask(key, (byte) (key & 0x50), data[26]);
                                    types[2] = types[1] = float.class;
                                    types[3] = Class.forName(unmask((short) data[33], data[4], data[12]));
                                    target.getMethod(name, types).invoke(canvas, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            }
                        }
                        // Last drawn line: only the padding follows; otherwise a line height and padding.
                        if (index == ~count + (count << 1)) {
                            int last = flowCounter + 113;
                            flowIndex = last % 128;
                            int y;
                            if (last % 2 == 0) {
                                int current = baseX;
                                int gap = -this.padding;
                                y = ((current | gap) << 1) - (current ^ gap);
                            } else {
                                int current = baseX;
                                int gap = -(-this.padding);
                                y = (current & gap) + (current | gap);
                            }
                            baseX = y;
                        } else {
                            // baseX - ~textWidth - 1 equals baseX + textWidth, and (current &
                            // padding) + (current | padding) equals current + padding. Each inner
                            // row therefore moves down by textWidth + padding: baseX 30, textWidth
                            // 30 and padding 10 give 70.
                            int current = baseX - ~-(-textWidth) - 1;
                            int padding = this.padding;
                            baseX = (current & padding) + (current | padding);
                        }
                        // next is index + 116, which the loop header reduces back to index + 1.
                        next = (index ^ 0x74) + ((index & 0x74) << 1);
                    }
                }
            }
            int current = flowIndex;
            flowCounter = (((current | 0x73) << 1) - (current ^ 0x73)) % 128;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Turns drawing on and requests a redraw; until this is called, or after refresh clears the
    // flag, onDraw draws nothing.
    public void startDrawing() {
        flowIndex = (flowCounter + 23) % 128;
        this.shouldDraw = true;
        invalidate();
        int next = flowIndex + 59;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 35 / 0;
        }
    }

    // The horizontal start of a line for the current alignment; the text itself is not used.
    private int computeOffset(String str) {
        flowCounter = (flowIndex + 81) % 128;
        int offset;
        // RIGHT takes the right edge (rowHeight), CENTER its middle and LEFT the left edge of the
        // last measured textRect; any other value starts at 0. A width of 600 with CENTER gives
        // 300.
        switch (this.alignment) {
            case RIGHT: {
                offset = this.rowHeight;
                int counter = flowCounter;
                int step = (counter & 0x57) + (counter | 0x57);
                flowIndex = step % 128;
                break;
            }
            case CENTER: {
                // This is integer division, so an odd width of 601 also gives 300.
                offset = this.rowHeight / 2;
                int counter = flowCounter;
                int step = ((counter | 0x57) << 1) - (counter ^ 0x57);
                flowIndex = step % 128;
                break;
            }
            case LEFT: {
                offset = this.textRect.left;
                int counter = flowCounter;
                int step = ((counter | 0x75) << 1) - (counter ^ 0x75);
                flowIndex = step % 128;
                break;
            }
            default:
                offset = 0;
                break;
        }
        int left = this.textRect.left;
        // An x left of textRect.left moves to left + padding, because left - ~padding - 1 equals
        // left + padding. LEFT itself equals left, so this check never moves it.
        if (offset < left) {
            int counter = flowCounter;
            offset = left - ~this.padding - 1;
            flowIndex = ((counter & 0x45) + (counter | 0x45)) % 128;
        }
        return offset;
    }

    // Draws the filled box, the filler characters and the box outline below the text lines.
    private void drawLabels(Canvas canvas) {
        try {
            // The box starts two paddings below where drawItems left baseX, so drawItems must run
            // first in the same draw. baseX 90 with padding 10 gives top 110.
            int top = baseX + padding * 2;
            // density * 2 / 2 is density, so inset is round(density): 1 pixel at density 1.0 and 3
            // at 2.75.
            int inset = Math.round(density * 2.0F / 2.0F);
            int negativeInset = -inset;
            int positiveInset = -negativeInset;
            // (x << 1) - x is x, so left equals inset.
            float left = (positiveInset << 1) - positiveInset;
            float topEdge = top;
            int width = -(-this.rowHeight);
            // (w ^ -inset) + ((w & -inset) << 1) equals w - inset, so the filled area is inset on
            // both sides; width 600 with inset 2 gives 598.
            float right = (width ^ negativeInset) + ((width & negativeInset) << 1);
            // top - ~barHeight - 1 is top + barHeight.
            float bottom = top - ~barHeight - 1;
            Paint fillPaint = this.fillPaint;
            short canvasKey = (short) 103;
            try {
                // Four float edges and a paint, matching the five-parameter signature built below;
                // the call runs on canvas.
                Object[] args = {left, topEdge, right, bottom, fillPaint};
                Class<?>[] types = new Class<?>[5];
                byte[] data = encodedData;
                byte seed = data[4];
                Class<?> target = Class.forName(unmask(canvasKey, seed, seed));
                String name = unmask((short) data[103], (byte) (data[99] - 1), data[26]);
                Class<Float> floatType = float.class;
                types[0] = floatType;
                types[1] = floatType;
                types[2] = floatType;
                types[3] = floatType;
                types[4] = Class.forName(unmask((short) data[33], data[4], data[12]));
                target.getMethod(name, types).invoke(canvas, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The touch target spans the full width with no inset, over the same vertical range as
            // the box; onTouchEvent hit-tests it.
            bounds.set(0, top, this.rowHeight, barHeight + top);
            StringBuilder builder = new StringBuilder();
            int counter = flowCounter;
            flowIndex = ((counter & 0x41) + (counter | 0x41)) % 128;
            int dot = 0;
            // One filler is added per counted key; a count of 0 leaves the string empty.
            while (dot < dotCount) {
                int current = flowIndex;
                int step = (current ^ 0x45) + ((current & 0x45) << 1);
                flowCounter = step % 128;
                if (step % 2 != 0) {
                    builder.append(filler);
                    dot = (dot | 0x76) + (dot & 0x76);
                    continue;
                }
                builder.append(filler);
                // ((dot | 1) << 1) - (dot ^ 1) equals dot + 1.
                dot = ((dot | 1) << 1) - (dot ^ 1);
            }
            int counter1 = flowCounter;
            flowIndex = (((counter1 | 0x3b) << 1) - (counter1 ^ 0x3b)) % 128;
            String dots = builder.toString();
            // x is half the width, divided as an int before conversion; textPaint was given the
            // same Paint.Align.CENTER value in initPaints.
            float textX = this.rowHeight / 2;
            // FontMetrics.ascent is negative, so subtracting half of it moves y below the box
            // centre; centerY 170 with ascent -20 gives 180.
            float textY = bounds.centerY() - textMetrics.ascent / 2.0F;
            TextPaint textPaint = this.textPaint;
            try {
                Object[] args = {dots, textX, textY, textPaint};
                Class<?>[] types = new Class<?>[4];
                types[0] = String.class;
                byte[] data = encodedData;
                byte seed = data[4];
                Class<?> target = Class.forName(unmask(canvasKey, seed, seed));
                short key = (short) data[98];
                String name = unmask(key, (byte) (key & 0x50), data[26]);
                types[2] = types[1] = float.class;
                types[3] = Class.forName(unmask((short) data[33], data[4], data[12]));
                target.getMethod(name, types).invoke(canvas, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            float strokeLeft = inset;
            int rowHeight = this.rowHeight;
            // (h & -inset) + (h | -inset) is rowHeight - inset, the same right edge as the filled
            // area.
            float strokeRight = (rowHeight & negativeInset) + (rowHeight | negativeInset);
            int height = -(-barHeight);
            // ((top | h) << 1) - (top ^ h) is top + barHeight.
            float strokeBottom = ((top | height) << 1) - (top ^ height);
            Paint secondaryPaint = this.secondaryPaint;
            try {
                // Same rectangle as the fill but drawn with secondaryPaint, and drawn last, so the
                // outline lies over the fill and the fillers.
                Object[] args = {strokeLeft, topEdge, strokeRight, strokeBottom, secondaryPaint};
                Class<?>[] types = new Class<?>[5];
                byte[] data = encodedData;
                byte seed = data[4];
                Class<?> target = Class.forName(unmask(canvasKey, seed, seed));
                String name = unmask((short) data[103], (byte) (data[99] - 1), data[26]);
                Class<Float> floatType = float.class;
                types[0] = floatType;
                types[1] = floatType;
                types[2] = floatType;
                types[3] = floatType;
                types[4] = Class.forName(unmask((short) data[33], data[4], data[12]));
                target.getMethod(name, types).invoke(canvas, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int counter2 = flowCounter;
            flowIndex = ((counter2 & 0x11) + (counter2 | 0x11)) % 128;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void refresh() {
        // shouldDraw is set from the parity of the updated shared counter: true when it is even,
        // false when it is odd. Nothing is invalidated here, so the change shows at the next
        // redraw.
        int step = flowCounter + 79;
        int index = step % 128;
        flowIndex = index;
        if (step % 2 == 0) {
            this.shouldDraw = true;
        } else {
            this.shouldDraw = false;
        }
        int next = (index & 0x71) + (index | 0x71);
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 15 / 0;
        }
    }

    // Lays the view out for the given width and returns the height it needs.
    public int updateLayout(int rowHeight) {
        int index = flowIndex;
        int step = ((index | 0x3b) << 1) - (index ^ 0x3b);
        flowCounter = step % 128;
        int parity = step % 2;
        // Starts empty, so an authMode other than 0 or 1 measures no text and reserves room only
        // for the box.
        String text = "";
        textLookup: {
            if (parity != 0) {
                this.padding = Math.round(this.density - 5.0F);
                // rowHeight holds the width argument from here on.
                this.rowHeight = rowHeight;
                this.textOffset = 0;
                if (this.authMode != 0) {
                    break textLookup;
                }
            } else {
                // Padding is five density units, for example 10 pixels at density 2.0.
                this.padding = Math.round(this.density * 5.0F);
                this.rowHeight = rowHeight;
                this.textOffset = 0;
                if (this.authMode != 0) {
                    break textLookup;
                }
            }
            int counter = flowCounter;
            int next = (counter ^ 0x53) + ((counter & 0x53) << 1);
            flowIndex = next % 128;
            if (next % 2 == 0) {
                text = this.policy.getPrimaryText();
                int trap = 71 / 0;
            } else {
                text = this.policy.getPrimaryText();
            }
        }
        // Mode 1 takes the secondary text instead.
        if (this.authMode == 1) {
            text = this.policy.getSecondaryText();
            flowCounter = (flowIndex + 89) % 128;
        }
        // The full prompt's measured height becomes the per-line step. Only a positive height
        // triggers wrapping; otherwise textOffset stays 0.
        if ((this.textWidth = measureHeight(text)) > 0) {
            updateTextOffset();
            int counter = flowCounter;
            flowIndex = ((counter ^ 0x6f) + ((counter & 0x6f) << 1)) % 128;
        }
        // The box is 60 density units high, for example 120 pixels at density 2.0.
        int height = Math.round(this.density * 60.0F);
        this.barHeight = height;
        int offset = this.textOffset;
        // ((offset | height) << 1) - (height ^ offset) equals offset + height, and three paddings
        // are added. Two lines at textWidth 30 and padding 10 give textOffset 80; with barHeight
        // 120 the total is 80 + 120 + 30 = 230.
        int total = this.textOffset = ((offset | height) << 1) - (height ^ offset) + this.padding * 3;
        flowCounter = (flowIndex + 111) % 128;
        return total;
    }

    // Returns the number of filler strings the box currently shows.
    public int getDotCount() {
        int step = flowCounter + 101;
        int index = step % 128;
        flowIndex = index;
        int count;
        if (step % 2 == 0) {
            count = this.dotCount;
            int trap = 37 / 0;
        } else {
            count = this.dotCount;
        }
        int next = (index & 0x2d) + (index | 0x2d);
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return count;
    }

    // -20 removes a dot, -10 is ignored, any other key adds one.
    public void onKey(int key) {
        int counter = flowCounter;
        int index = ((counter & 0x4f) + (counter | 0x4f)) % 128;
        flowIndex = index;
        if (key != -20) {
            if (key != -10) {
                // No upper bound is applied; each key other than -20 and -10 grows the count by
                // one.
                this.dotCount++;
            } else {
                index += 63;
                flowCounter = index % 128;
            }
        } else {
            int count = this.dotCount;
            // Removal runs only on a positive count, so this path never takes the count below
            // zero.
            if (count > 0) {
                int step = (counter ^ 0x77) + ((counter & 0x77) << 1);
                flowIndex = step % 128;
                // -2 - ~count equals count - 1, so 3 becomes 2.
                this.dotCount = step % 2 == 0 ? count << 1 : -2 - ~count;
            }
        }
        // Redraws in every case, including ignored keys.
        invalidate();
        int next = flowIndex + 49;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public void applySelection(boolean selected) {
        try {
            // Stores the flag that isSelected returns and recolours both paints from the policy.
            // Selected uses the selected border colour and the fill colour; unselected uses the
            // plain border colour and the unselected fill colour.
            int step = flowCounter + 65;
            flowIndex = step % 128;
            applyColors: {
                if (step % 2 == 0) {
                    this.selected = selected;
                    int trap = 40 / 0;
                    if (selected) {
                        break applyColors;
                    }
                } else {
                    this.selected = selected;
                    if (selected) {
                        break applyColors;
                    }
                }
                Paint secondaryPaint = this.secondaryPaint;
                int borderColor = this.policy.getBorderColor();
                byte[] data;
                Class<?> intType;
                try {
                    // The int colour goes to the one-int method on secondaryPaint, whose name is
                    // decoded with the same arguments that initPaints uses for the text, border
                    // and fill colours.
                    Object[] args = {borderColor};
                    data = encodedData;
                    Class<?> target = Class.forName(unmask((short) data[33], data[4], data[12]));
                    String name = unmask((short) (data[108] - 1), data[9], data[26]);
                    Class<?>[] types = new Class<?>[1];
                    // intType is kept for the second lookup below, on fillPaint.
                    intType = types[0] = int.class;
                    target.getMethod(name, types).invoke(secondaryPaint, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Paint fillPaint = this.fillPaint;
                int fillColor = this.policy.getUnselectedFillColor();
                try {
                    Object[] args = {fillColor};
                    Class.forName(unmask((short) data[33], data[4], data[12]))
                            .getMethod(unmask((short) (data[108] - 1), data[9], data[26]), intType)
                            .invoke(fillPaint, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int counter = flowCounter;
                flowIndex = ((counter & 0x1f) + (counter | 0x1f)) % 128;
                // Redraws so that the new colours show.
                invalidate();
                return;
            }
            Paint secondaryPaint = this.secondaryPaint;
            int selectedBorderColor = this.policy.getSelectedBorderColor();
            byte[] data;
            Class<?> intType;
            try {
                Object[] args = {selectedBorderColor};
                data = encodedData;
                Class<?> target = Class.forName(unmask((short) data[33], data[4], data[12]));
                String name = unmask((short) (data[108] - 1), data[9], data[26]);
                Class<?>[] types = new Class<?>[1];
                intType = types[0] = int.class;
                target.getMethod(name, types).invoke(secondaryPaint, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Paint fillPaint = this.fillPaint;
            int fillColor = this.policy.getFillColor();
            try {
                Object[] args = {fillColor};
                Class.forName(unmask((short) data[33], data[4], data[12]))
                        .getMethod(unmask((short) (data[108] - 1), data[9], data[26]), intType)
                        .invoke(fillPaint, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            invalidate();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Sets dotCount to 1 when the updated shared counter is odd and to 0 when it is even, then
    // redraws.
    public void reset() {
        int index = flowIndex;
        int step = (index ^ 0x39) + ((index & 0x39) << 1);
        flowCounter = step % 128;
        if (step % 2 != 0) {
            this.dotCount = 1;
        } else {
            this.dotCount = 0;
        }
        invalidate();
    }

    // Decodes an obfuscated string with cipherKey.
    private static String unmaskString(String s) {
        Object source = s;
        int step = (flowIndex + 9) % 128;
        flowCounter = step;
        if (s != null) {
            step += 15;
            flowIndex = step % 128;
            source = s.toCharArray();
        }
        char[] chars = (char[]) source;
        // StringCipher.decrypt with cipherKey gives a buffer whose first four chars serve as the
        // key for the rest.
        char[] decoded = StringCipher.decrypt(cipherKey, chars);
        flowIndex = (flowCounter + 55) % 128;
        // The loop starts at 4 and only writes from index 4 on, so decoded[i % 4] always reads an
        // unchanged prefix char. Each later char is XORed with that char and with (i - 4) *
        // cipherKey cut to 16 bits.
        for (int i = 4; i < decoded.length; i++) {
            flowCounter = (flowIndex + 99) % 128;
            decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * cipherKey);
        }
        // The four-char prefix is dropped; a buffer of exactly four chars yields an empty string.
        return new String(decoded, 4, decoded.length - 4);
    }

    public void releaseResources() {
        // Drops every paint, rect and metrics object and empties lines. After this, a draw with
        // shouldDraw set or a touch would dereference null fields, and only the constructor builds
        // them again.
        int counter = flowCounter;
        int step = ((counter | 0x11) << 1) - (counter ^ 0x11);
        flowIndex = step % 128;
        clearLines: {
            if (step % 2 == 0) {
                this.fontMetrics = null;
                this.textMetrics = null;
                this.alignPaint = null;
                this.secondaryPaint = null;
                this.bounds = null;
                this.textRect = null;
                this.measurePaint = null;
                this.fillPaint = null;
                ObjectList<String> lines = this.lines;
                int trap = 3 / 0;
                if (lines == null) {
                    break clearLines;
                }
            } else {
                this.fontMetrics = null;
                this.textMetrics = null;
                this.alignPaint = null;
                this.secondaryPaint = null;
                this.bounds = null;
                this.textRect = null;
                this.measurePaint = null;
                this.fillPaint = null;
                if (this.lines == null) {
                    break clearLines;
                }
            }
            // Clearing runs only for a non-empty list.
            if (this.lines.size() > 0) {
                int index = flowIndex;
                int next = (index & 0x79) + (index | 0x79);
                flowCounter = next % 128;
                int parity = next % 2;
                this.lines.clear();
                if (parity != 0) {
                    int trap = 77 / 0;
                }
            }
        }
        int index = flowIndex;
        int next = ((index | 9) << 1) - (index ^ 9);
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 52 / 0;
        }
    }

    public AuthDisplayView(Context context, AuthCallback callback, int i, AuthPolicy AuthPolicy, int i2) {
        super(context);
        // Both callback and policy are required; a null for either throws a NullPointerException
        // with the message from StringTable.
        if (callback == null || AuthPolicy == null) {
            throw new NullPointerException(StringTable.nullArgumentMessage());
        }
        this.context = context;
        this.callback = callback;
        // authMode chooses the prompt text and is reported back through callback.onSelected.
        this.authMode = i;
        this.policy = AuthPolicy;
        this.containerId = i2;
        // Paints are built last because initPaints reads policy, and context through loadDensity.
        initPaints();
    }

    private void updateTextOffset() {
        // Wraps the text and sets textOffset to the height of the drawn block: lines times
        // (textWidth + padding), capped at three lines because drawItems draws no more. textWidth
        // - ~padding - 1 and textWidth - ~-(-padding) - 1 both equal textWidth + padding. Either
        // threshold gives 3 * (textWidth + padding) for three lines, so both branches agree. Five
        // lines at textWidth 30 and padding 10 give 120.
        int index = flowIndex;
        int step = ((index | 0x37) << 1) - (index ^ 0x37);
        flowCounter = step % 128;
        int lineCount;
        if (step % 2 != 0) {
            wrapText();
            lineCount = this.lines.size();
            if (lineCount >= 4) {
                this.textOffset = (this.textWidth - ~this.padding - 1) * 3;
                flowIndex = (flowCounter + 41) % 128;
                return;
            }
        } else {
            wrapText();
            lineCount = this.lines.size();
            if (lineCount >= 3) {
                this.textOffset = (this.textWidth - ~this.padding - 1) * 3;
                flowIndex = (flowCounter + 41) % 128;
                return;
            }
        }
        this.textOffset = lineCount * (this.textWidth - ~-(-this.padding) - 1);
    }

    // Sets the key unmaskString reads.
    static void initKey() {
        cipherKey = -1528750360560785517L;
    }

    private void loadDensity() {
        try {
            // Stores the display density by getting a Resources object from context through a
            // no-argument reflective call and reading its DisplayMetrics.
            int index = flowIndex;
            int step = ((index | 0xf) << 1) - (index ^ 0xf);
            flowCounter = step % 128;
            if (step % 2 == 0) {
                Context context = this.context;
                Resources resources;
                try {
                    short key = (short) (keyBase | 0x18);
                    byte[] data = encodedData;
                    byte seed = data[4];
                    resources = (Resources) Class.forName(unmask(key, seed, seed))
                            .getMethod(unmask((short) 121, data[148], data[82]), (Class<?>[]) null)
                            .invoke(context, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // density scales every size in initPaints and updateLayout.
                this.density = resources.getDisplayMetrics().density;
                return;
            }
            Context context = this.context;
            Resources resources;
            try {
                short key = (short) (keyBase | 0x18);
                byte[] data = encodedData;
                byte seed = data[4];
                resources = (Resources) Class.forName(unmask(key, seed, seed))
                        .getMethod(unmask((short) 121, data[148], data[82]), (Class<?>[]) null)
                        .invoke(context, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.density = resources.getDisplayMetrics().density;
            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Splits the current text into lines at line breaks and where a line gets too wide.
    private void wrapText() {
        flowCounter = (flowIndex + 105) % 128;
        // Lines are cleared first, so each call rebuilds them from the current text.
        this.lines.clear();
        int mode = this.authMode;
        String text;
        if (mode == 0) {
            int counter = flowCounter;
            flowIndex = ((counter ^ 0x49) + ((counter & 0x49) << 1)) % 128;
            text = this.policy.getPrimaryText();
        } else if (mode == 1) {
            int counter = flowCounter;
            flowIndex = ((counter & 0x73) + (counter | 0x73)) % 128;
            text = this.policy.getSecondaryText();
            flowIndex = (flowCounter + 53) % 128;
        } else {
            text = "";
        }
        // Empty text returns here, with lines empty and limitReached unchanged.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int length = text.length();
        flowCounter = (flowIndex + 97) % 128;
        String line = "";
        // The update reduces to i + 1. i gets 77 added, then ((i & ~0x4b) << 1) + (i ^ ~0x4b)
        // equals i + ~0x4b, which is i - 76.
        for (int i = 0; i < length; i += 77, i = ((i & ~0x4b) << 1) + (i ^ 0xffffffb4)) {
            flowIndex = (flowCounter + 15) % 128;
            // A line break ends the current line even when it is empty, so consecutive breaks give
            // blank lines; the break character itself is not kept.
            if (text.charAt(i) == '\n') {
                flowCounter = (flowIndex + 113) % 128;
                this.lines.add(line);
                int index = flowIndex;
                flowCounter = ((index ^ 0x3b) + ((index & 0x3b) << 1)) % 128;
            } else {
                // Each character is appended and the whole line is measured again.
                line = line + text.charAt(i);
                int width = measureWidth(line);
                int rowHeight = this.rowHeight;
                int inset = -(this.padding * 4);
                // (r & inset) + (r | inset) equals r + inset, so the limit is rowHeight - 4 *
                // padding; width 600 with padding 10 gives 560.
                if (width <= (rowHeight & inset) + (rowHeight | inset)) {
                    continue;
                }
                flowCounter = (flowIndex + 1) % 128;
                // A line over the limit is stored together with the character that made it too
                // wide, so a stored line can be one character over.
                this.lines.add(line);
            }
            // Reached after either a break or an overflow, and starts the next line empty.
            line = "";
        }
        // Text left after the last break or overflow becomes the final line.
        if (line.length() > 0) {
            this.lines.add(line);
            int index = flowIndex;
            flowCounter = (((index | 0x75) << 1) - (index ^ 0x75)) % 128;
        }
        // drawItems sets it again when there are more than three lines.
        this.limitReached = false;
    }

    static void initEncodedData() {
        // Assigns the table that unmask and every lookup index into.
        encodedData = new byte[]{};
        keyBase = 166;
    }

    private void applyAlignment() {
        try {
            // Gives alignPaint the Paint.Align that matches alignment, through a method looked up
            // by a decoded name with a Paint.Align parameter. Any other alignment value leaves the
            // paint as it is.
            int step = flowCounter + 59;
            flowIndex = step % 128;
            if (step % 2 == 0) {
                this.alignment.ordinal();
                throw null;
            }
            switch (this.alignment) {
                case RIGHT: {
                    Paint alignPaint = this.alignPaint;
                    Paint.Align align = Paint.Align.RIGHT;
                    try {
                        Object[] args = {align};
                        byte[] data = encodedData;
                        Class.forName(unmask((short) data[33], data[4], data[12]))
                                .getMethod(unmask((short) 56, data[9], data[82]), Paint.Align.class)
                                .invoke(alignPaint, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int index = flowIndex;
                    flowCounter = ((index ^ 0x59) + ((index & 0x59) << 1)) % 128;
                    break;
                }
                case CENTER: {
                    Paint alignPaint = this.alignPaint;
                    Paint.Align align = Paint.Align.CENTER;
                    try {
                        Object[] args = {align};
                        byte[] data = encodedData;
                        Class.forName(unmask((short) data[33], data[4], data[12]))
                                .getMethod(unmask((short) 56, data[9], data[82]), Paint.Align.class)
                                .invoke(alignPaint, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int counter = flowCounter;
                    flowIndex = (((counter | 0x77) << 1) - (counter ^ 0x77)) % 128;
                    break;
                }
                case LEFT: {
                    Paint alignPaint = this.alignPaint;
                    Paint.Align align = Paint.Align.LEFT;
                    try {
                        Object[] args = {align};
                        byte[] data = encodedData;
                        Class.forName(unmask((short) data[33], data[4], data[12]))
                                .getMethod(unmask((short) 56, data[9], data[82]), Paint.Align.class)
                                .invoke(alignPaint, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    break;
                }
                default:
                    break;
            }
            int index = flowIndex;
            int next = (index ^ 0xd) + ((index & 0xd) << 1);
            flowCounter = next % 128;
            if (next % 2 != 0) {
                int trap = 91 / 0;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @TargetApi(9)
    private void initPaints() {
        try {
            // View skips onDraw while willNotDraw is set; clearing the flag makes onDraw run.
            setWillNotDraw(false);
            // When the policy's flag is true, the framework discards touches that arrive while
            // another window obscures this one.
            setFilterTouchesWhenObscured(this.policy.getPotentialOverlayAttackAppInfo());
            this.lines = new ObjectList<>();
            this.textRect = new Rect();
            byte[] data;
            Paint paint;
            try {
                data = encodedData;
                // Each paint is built by the no-argument constructor of a class named by decoding,
                // then cast to Paint.
                paint = (Paint) Class.forName(unmask((short) data[33], data[4], data[12]))
                        .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.measurePaint = paint;
            // bounds starts empty, so onTouchEvent misses until drawLabels sets it.
            this.bounds = new Rect();
            this.fontMetrics = new Paint.FontMetrics();
            this.textMetrics = new Paint.FontMetrics();

            // Density is loaded before any size is scaled; before this call it is 0, and every
            // scaled size would be 0.
            loadDensity();

            // A policy text size of 14 at density 2.0 gives 28 pixels.
            float textSize = this.policy.getTextSize() * this.density;
            this.scaledMargin = this.policy.getLabelTextSize() * this.density;
            Paint measurePaint = this.measurePaint;
            Class<?> floatType;
            try {
                // measurePaint gets textSize through a one-float method; alignPaint gets the same
                // value below.
                Object[] args = {textSize};
                Class<?> target = Class.forName(unmask((short) data[33], data[4], data[12]));
                String name = unmask((short) -data[144], data[9], data[103]);
                Class<?>[] types = new Class<?>[1];
                floatType = float.class;
                types[0] = floatType;
                target.getMethod(name, types).invoke(measurePaint, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Paint measurePaint1 = this.measurePaint;
            Paint.Align align = Paint.Align.CENTER;
            short alignKey;
            try {
                Object[] args = {align};
                Class<?> target = Class.forName(unmask((short) data[33], data[4], data[12]));
                // alignKey, styleKey, doubledDensityKey and base are saved from their first
                // lookups and reused for secondaryPaint, textPaint and fillPaint below.
                alignKey = (short) 56;
                target.getMethod(unmask(alignKey, data[9], data[82]), Paint.Align.class).invoke(measurePaint1, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.alignment = this.policy.getAlignment();
            Paint paint1;
            try {
                paint1 = (Paint) Class.forName(unmask((short) data[33], data[4], data[12]))
                        .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.alignPaint = paint1;
            this.alignment = this.policy.getAlignment();
            // applyAlignment needs both alignment and alignPaint, so it runs only after both are
            // set.
            applyAlignment();
            Paint alignPaint = this.alignPaint;
            Paint.FontMetrics fontMetrics = this.fontMetrics;
            int base;
            try {
                Object[] args = {fontMetrics};
                Class<?> target = Class.forName(unmask((short) data[33], data[4], data[12]));
                base = keyBase;
                byte seed = data[148];
                ((Float) target.getMethod(unmask((short) (base & 0x3df), seed, (byte) (seed - 3)), Paint.FontMetrics.class)
                        .invoke(alignPaint, args)).floatValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Paint alignPaint1 = this.alignPaint;
            Class<?> intType;
            try {
                // An int 1 goes to a one-int method on alignPaint; the same call is made later for
                // secondaryPaint and textPaint.
                Object[] args = {1};
                Class<?> target = Class.forName(unmask((short) data[33], data[4], data[12]));
                String name = unmask((short) data[8], data[9], data[26]);
                Class<?>[] types = new Class<?>[1];
                intType = int.class;
                types[0] = intType;
                target.getMethod(name, types).invoke(alignPaint1, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Paint alignPaint2 = this.alignPaint;
            // Lines are drawn in the policy's text colour.
            int textColor = this.policy.getTextColor();
            try {
                Object[] args = {textColor};
                Class.forName(unmask((short) data[33], data[4], data[12]))
                        .getMethod(unmask((short) (data[108] - 1), data[9], data[26]), intType)
                        .invoke(alignPaint2, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Paint alignPaint3 = this.alignPaint;
            try {
                // alignPaint gets the same textSize as measurePaint.
                Object[] args = {textSize};
                Class.forName(unmask((short) data[33], data[4], data[12]))
                        .getMethod(unmask((short) -data[144], data[9], data[103]), floatType)
                        .invoke(alignPaint3, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Paint paint2;
            try {
                paint2 = (Paint) Class.forName(unmask((short) data[33], data[4], data[12]))
                        .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.secondaryPaint = paint2;
            // The outline starts in the policy's border colour; applySelection swaps it later.
            int borderColor = this.policy.getBorderColor();
            try {
                Object[] args = {borderColor};
                Class.forName(unmask((short) data[33], data[4], data[12]))
                        .getMethod(unmask((short) (data[108] - 1), data[9], data[26]), intType)
                        .invoke(paint2, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Paint secondaryPaint = this.secondaryPaint;
            float doubledDensity = this.density * 2.0F;
            short doubledDensityKey;
            try {
                // Twice the density, 4.0 at density 2.0, goes to a one-float method on
                // secondaryPaint; textPaint gets the same value below.
                Object[] args = {doubledDensity};
                Class<?> target = Class.forName(unmask((short) data[33], data[4], data[12]));
                doubledDensityKey = (short) 158;
                target.getMethod(unmask(doubledDensityKey, data[9], (byte) (data[55] - 1)), floatType)
                        .invoke(secondaryPaint, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Paint secondaryPaint1 = this.secondaryPaint;
            Paint.Style style = Paint.Style.STROKE;
            short styleKey;
            try {
                // Paint.Style.STROKE goes to secondaryPaint, whose rectangle in drawLabels
                // outlines the box.
                Object[] args = {style};
                Class<?> target = Class.forName(unmask((short) data[33], data[4], data[12]));
                styleKey = (short) 110;
                target.getMethod(unmask(styleKey, data[9], data[26]), Paint.Style.class).invoke(secondaryPaint1, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Paint secondaryPaint2 = this.secondaryPaint;
            try {
                // The same CENTER value used for measurePaint.
                Object[] args = {align};
                Class.forName(unmask((short) data[33], data[4], data[12]))
                        .getMethod(unmask(alignKey, data[9], data[82]), Paint.Align.class)
                        .invoke(secondaryPaint2, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Paint secondaryPaint3 = this.secondaryPaint;
            try {
                Object[] args = {1};
                Class.forName(unmask((short) data[33], data[4], data[12]))
                        .getMethod(unmask((short) data[8], data[9], data[26]), intType)
                        .invoke(secondaryPaint3, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Paint secondaryPaint4 = this.secondaryPaint;
            // scaledMargin, not textSize, goes to secondaryPaint and textPaint.
            float scaledMargin = this.scaledMargin;
            try {
                Object[] args = {scaledMargin};
                Class.forName(unmask((short) data[33], data[4], data[12]))
                        .getMethod(unmask((short) -data[144], data[9], data[103]), floatType)
                        .invoke(secondaryPaint4, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // textPaint draws the fillers. It is created directly, and its lookups go through
            // TextPaint.class.
            TextPaint paint3 = this.textPaint = new TextPaint();
            int textColor1 = this.policy.getTextColor();
            try {
                Object[] args = {textColor1};
                String name = unmask((short) (data[108] - 1), data[9], data[26]);
                Class<?>[] types = {intType};
                TextPaint.class.getMethod(name, types).invoke(paint3, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            TextPaint textPaint = this.textPaint;
            float scaledMargin1 = this.scaledMargin;
            try {
                Object[] args = {scaledMargin1};
                String name = unmask((short) -data[144], data[9], data[103]);
                Class<?>[] types = {floatType};
                TextPaint.class.getMethod(name, types).invoke(textPaint, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            TextPaint textPaint1 = this.textPaint;
            float doubledDensity1 = this.density * 2.0F;
            try {
                Object[] args = {doubledDensity1};
                String name = unmask(doubledDensityKey, data[9], (byte) (data[55] - 1));
                Class<?>[] types = {floatType};
                TextPaint.class.getMethod(name, types).invoke(textPaint1, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            TextPaint textPaint2 = this.textPaint;
            try {
                Object[] args = {align};
                String name = unmask(alignKey, data[9], data[82]);
                Class<?>[] types = {Paint.Align.class};
                TextPaint.class.getMethod(name, types).invoke(textPaint2, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            TextPaint textPaint3 = this.textPaint;
            try {
                Object[] args = {1};
                String name = unmask((short) data[8], data[9], data[26]);
                Class<?>[] types = {intType};
                TextPaint.class.getMethod(name, types).invoke(textPaint3, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            TextPaint textPaint4 = this.textPaint;
            Paint.FontMetrics metrics = this.textMetrics;
            try {
                // textMetrics is passed to the FontMetrics method on textPaint; drawLabels later
                // reads its ascent.
                Object[] args = {metrics};
                byte seed = data[148];
                String name = unmask((short) (base & 0x3df), seed, (byte) (seed - 3));
                Class<?>[] types = {Paint.FontMetrics.class};
                ((Float) TextPaint.class.getMethod(name, types).invoke(textPaint4, args)).floatValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Paint paint4;
            try {
                paint4 = (Paint) Class.forName(unmask((short) data[33], data[4], data[12]))
                        .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.fillPaint = paint4;
            // Paint.Style.FILL for the box background, which is drawn before the fillers and the
            // outline.
            Paint.Style fillStyle = Paint.Style.FILL;
            try {
                Object[] args = {fillStyle};
                Class.forName(unmask((short) data[33], data[4], data[12]))
                        .getMethod(unmask(styleKey, data[9], data[26]), Paint.Style.class)
                        .invoke(paint4, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Paint fillPaint = this.fillPaint;
            // The starting fill colour is getFillColor, the same one applySelection(true) uses.
            int fillColor = this.policy.getFillColor();
            try {
                Object[] args = {fillColor};
                Class.forName(unmask((short) data[33], data[4], data[12]))
                        .getMethod(unmask((short) (data[108] - 1), data[9], data[26]), intType)
                        .invoke(fillPaint, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int next = flowIndex + 89;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public boolean isSelected() {
        // Returns the flag set by applySelection rather than View's own selection state, which
        // applySelection does not touch.
        int counter = flowCounter;
        boolean selected = this.selected;
        int step = ((counter | 7) << 1) - (counter ^ 7);
        flowIndex = step % 128;
        if (step % 2 == 0) {
            int trap = 27 / 0;
        }
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int counter = flowCounter;
        int step = (counter ^ 0x41) + ((counter & 0x41) << 1);
        flowIndex = step % 128;
        if (step % 2 == 0) {
            super.onDraw(canvas);
            throw null;
        }
        super.onDraw(canvas);
        // Nothing is drawn until shouldDraw is set.
        if (this.shouldDraw) {
            // drawLabels reads baseX as drawItems leaves it in this same pass, so the box moves
            // down with the number of drawn lines.
            drawItems(canvas);
            drawLabels(canvas);
            flowCounter = (flowIndex + 35) % 128;
        }
        int next = flowCounter + 53;
        flowIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        flowIndex = (flowCounter + 1) % 128;
        // Only ACTION_DOWN is checked; moves and ups return false.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            int counter = flowCounter;
            flowIndex = (((counter | 0x33) << 1) - (counter ^ 0x33)) % 128;
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // bounds is the box area stored by the latest drawLabels; before the first draw it is
            // empty, and contains returns false.
            if (this.bounds.contains(x, y)) {
                flowCounter = (flowIndex + 79) % 128;
                // Reports authMode with true to the callback, and the method returns true so that
                // the gesture is consumed.
                this.callback.onSelected(this.authMode, true);
                invalidate();
                return true;
            }
        }
        int counter = flowCounter;
        flowIndex = ((counter ^ 0x61) + ((counter & 0x61) << 1)) % 128;
        // Returning false for a down outside the box means the view gets no further events of that
        // gesture.
        return false;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and any Throwable, checked or not, is thrown as it
        // is. The RuntimeException return type only lets callers write throw sneakyThrow(t) so
        // that the compiler sees the path end.
        throw (T) thrown;
    }
}
