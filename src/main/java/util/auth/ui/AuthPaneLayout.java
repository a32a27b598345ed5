/*
 * Builds and lays out a PIN entry screen as a vertical LinearLayout. It has an optional preview
 * strip on top, a frame holding a background icon and a scroll view with two AuthDisplayView
 * panes, and a FingerprintOverlayView. The constructor reads paint, density, height ratio and pane
 * settings from AuthPolicy. buildViews must then run with the screen size to create the children,
 * after which resize, selectPane, setSelection, cycleSelection and the trigger methods work on
 * them. The current pane and its selection are kept in mode and lastResult and pushed to the
 * overlay on each change. showClip and resetLayout switch a clip rectangle that onDraw paints, and
 * releaseBitmaps tears the tree down.
 */
package util.auth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.lang.ref.WeakReference;

import util.auth.core.callback.AuthCallback;
import util.auth.core.common.Alignment;
import util.collect.StringTable;
import util.auth.core.listener.PinListener;
import util.auth.policy2.AuthPolicy;
import util.auth.policy2.IconStyle;

public class AuthPaneLayout extends LinearLayout implements AuthCallback {

    /**
     * Listener and activity are held weakly, so this view does not keep them alive; buildViews and
     * selectPane check both before doing any work.
     */
    private final WeakReference<PinListener> listenerRef;
    private final WeakReference<Activity> activityRef;

    /**
     * Pane 0 (left) and pane 1 (right) as passed to the AuthDisplayView constructors; mode selects
     * between them throughout the class.
     */
    private AuthDisplayView leftView;
    private AuthDisplayView rightView;
    private FingerprintOverlayView overlay;

    private FrameLayout frameContainer;
    private ImageView iconView;

    /**
     * Scaled copy of the preview image produced by decodeScaled; this view recycles it in
     * releaseBitmaps.
     */
    private Bitmap previewBitmap;
    private Bitmap backgroundBitmap;

    /**
     * Height reserved for the preview strip; stays 0 when no preview is shown, and resize resets
     * it to 0 before recomputing.
     */
    private int previewHeight;
    private Paint paint;

    private final AuthPolicy policy;
    private boolean clipActive;
    private Rect clipRect;
    /**
     * Selection last reported to the overlay; cycleSelection replays it together with mode after
     * relayout.
     */
    private int lastResult;
    /**
     * Full height given to buildViews or resize, kept before the preview strip is subtracted from
     * height; showClip and cycleSelection use it to recover the whole area.
     */
    private int lastWipe;
    private int width;
    /**
     * Divisor applied to the height left after the preview: height / ratio becomes the overlay
     * height and the rest goes to the pane frame.
     */
    private float ratio;
    private int height;

    /**
     * hasPreview follows the policy flag, while previewVisible is set only once a preview bitmap
     * was actually found.
     */
    private boolean hasPreview;
    private boolean previewVisible;

    public static int DEFAULT_MODE;

    // Encoded data read by decodeString.
    public static byte[] stringData;

    private LinearLayout previewContainer;
    private ImageView previewView;
    /**
     * Index into policy.getItems(), starting at 0 (67 - 67); cycleSelection advances it and wraps
     * to 0 at the item count.
     */
    private int selectedIndex = 67 - 67;
    private ScrollView scrollView;
    /**
     * Set by applyMargins when the panes do not fit the frame; selectPane then scrolls the scroll
     * view to the active pane.
     */
    private boolean scrollPending;

    /**
     * When false only the left pane is laid out and the right pane is set to GONE.
     */
    private boolean dualPane;
    /**
     * Display density rounded up, used to turn 15 and 5 density units into pixel paddings.
     */
    private float density;
    private int mode;
    private static final String TAG;
    /**
     * Settings type from the constructor, forwarded to both panes, the overlay and the listener
     * callback.
     */
    private final int policyMode;

    // Flow counters updated throughout the class.
    private static int scramble;
    /**
     * Each update below of the form (a | c) << 1 - (a ^ c), (a ^ c) + ((a & c) << 1) or (a & c) +
     * (a | c) equals a + c, then taken modulo 128, so both counters stay in 0..127.
     */
    private static int scrambleIndex;

    static {
        // initStatics runs first so stringData and DEFAULT_MODE are set before anything else in
        // the class reads them.
        initStatics();
        scramble = 0;
        scrambleIndex = 1;
        TAG = AuthPaneLayout.class.getSimpleName();
        int start = scrambleIndex;
        // With scrambleIndex 1: (1 | 0x21) << 1 is 66, minus (1 ^ 0x21) = 32 gives 34, which is 1
        // + 33.
        scramble = (((start | 0x21) << 1) - (start ^ 0x21)) % 128;
    }

    /**
     * Produces a string of lengthBase + 8 bytes: the first byte is seed * 3 + 97, and each later
     * byte is the previous value minus the next stringData byte (read from index 87 - offset
     * upward) minus 6; the bytes are then turned into a String with high byte 0.
     */
    private static String decodeString(byte lengthBase, short seed, int offset) {
        byte[] data = stringData;
        int index = 87 - offset;
        int value = seed * 3 + 97;
        byte[] out = new byte[lengthBase + 8];
        int end = lengthBase + 7;
        int pos = -1;
        if (data == null) {
            value = value + -index - 6;
            index++;
            pos = -1;
        }
        while (true) {
            pos++;
            out[pos] = (byte) value;
            if (pos == end) {
                return new String(out, 0);
            }
            value = value + -data[index] - 6;
            index++;
        }
    }

    /**
     * Forwards value to the pane chosen by mode, reads back that pane's own resulting selection,
     * and reports it to the overlay; any mode other than 0 or 1 reports selection 0.
     */
    @Override
    public void setSelection(int mode, int value) {
        int start = scrambleIndex;
        int step = (start ^ 0x65) + ((start & 0x65) << 1);
        scramble = step % 128;

        int selection;

        if (step % 2 != 0 ? mode == 0 : mode == 0) {
            leftView.setSelection(value);
            selection = leftView.getSelection();
            scrambleIndex = ((scramble & 0x4b) + (scramble | 0x4b)) % 128;
        } else if (mode == 1) {
            start += 65;
            scramble = start % 128;

            if (start % 2 != 0) {
                rightView.setSelection(value);
                selection = rightView.getSelection();
                int unused = 51 / 0;
            } else {
                rightView.setSelection(value);
                selection = rightView.getSelection();
            }
        } else {
            selection = 0;
        }

        // Records the pane and selection so cycleSelection can replay them after a relayout.
        this.mode = mode;
        lastResult = selection;
        overlay.onSelectionChanged(mode, selection);
        int endStep = (scramble ^ 0x4f) + ((scramble & 0x4f) << 1);
        scrambleIndex = endStep % 128;

        if (endStep % 2 == 0) {
            int unused = 98 / 0;
        }
    }

    /**
     * Switches the active pane without telling the listener, unlike selectSecondPane and
     * clearSelection, which pass notify true.
     */
    public void updateMode(int mode) {
        int start = scrambleIndex;
        int step = (start & 0x2b) + (start | 0x2b);
        scramble = step % 128;
        int parity = step % 2;

        selectPane(mode, false);
        int endStep = scramble + 3;
        scrambleIndex = endStep % 128;

        if (endStep % 2 == 0) {
            throw null;
        }
    }

    /**
     * Creates every child view from the given size and adds them in order: the preview strip when
     * visible, then the frame with icon and scrolling panes, then the overlay. It must run before
     * resize, showClip, resetLayout or the selection methods, all of which use the views made
     * here.
     */
    public void buildViews(int width, int height) {
        int start = scrambleIndex + 121;
        scramble = start % 128;

        if (start % 2 != 0) {
            Activity activity = activityRef.get();
            throw null;
        }

        Activity activity = activityRef.get();

        // A collected activity or listener leaves the layout empty and returns without building
        // anything.
        if (activity == null) {
            int step = scrambleIndex;
            scramble = (((step | 0x59) << 1) - (step ^ 0x59)) % 128;
            return;
        }

        PinListener listener = listenerRef.get();

        if (listener == null) {
            int step = scrambleIndex;
            int check = (step ^ 0x27) + ((step & 0x27) << 1);
            scramble = check % 128;

            if (check % 2 != 0) {
                throw null;
            }
            return;
        }

        // Horizontal padding is 10% of the width, e.g. width 1080 gives padding 108 on each side.
        int padding = (int) (width * 0.1);
        float density = this.density;
        // Vertical paddings scale with density: at density 3 this gives 45 px top and 15 px
        // bottom.
        int topPadding = (int) (15.0F * density);
        int bottomPadding = (int) (density * 5.0F);

        this.width = width;
        this.height = height;

        Context context = this.getContext();

        previewContainer = new LinearLayout(context);
        previewView = new ImageView(context);

        // Preview disabled in the policy: hasPreview is cleared and previewHeight stays 0, so the
        // panes get the whole height.
        if (!policy.isPreviewEnabled()) {
            int step = scrambleIndex;
            scramble = (((step | 0x5f) << 1) - (step ^ 0x5f)) % 128;
            hasPreview = false;
        } else {
            hasPreview = true;

            // The strip is shown only if a preview bitmap resolves from a resource id or from the
            // policy.
            if (loadPreviewBitmap() != null) {
                int step = scramble;
                int next = (((step | 0x45) << 1) - (step ^ 0x45)) % 128;
                scrambleIndex = next;
                previewVisible = true;
                scramble = ((next ^ 0x41) + ((next & 0x41) << 1)) % 128;
            }

            if (previewVisible) {
                int currentWidth = this.width;
                int currentHeight = this.height;
                // Landscape reserves 17% of the height for the preview, portrait 10%, e.g.
                // portrait height 1920 gives 192.
                if (currentWidth > currentHeight) {
                    scramble = (scrambleIndex + 67) % 128;
                    previewHeight = (int) (currentHeight * 0.17);
                } else {
                    previewHeight = (int) (currentHeight * 0.1);
                }

                // Container gravity follows the policy's preview alignment, defaulting to left for
                // any other value.
                switch (policy.getPreviewAlignment()) {
                    case CENTER:
                        previewContainer.setGravity(Gravity.CENTER);
                        break;
                    case RIGHT:
                        previewContainer.setGravity(Gravity.RIGHT);
                        break;
                    default:
                        previewContainer.setGravity(Gravity.LEFT);
                        break;
                }

                LayoutParams previewLayout = new LayoutParams(LayoutParams.MATCH_PARENT, previewHeight);
                previewLayout.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

                previewContainer.setLayoutParams(previewLayout);
                previewContainer.setBackgroundColor(policy.getPreviewBackgroundColor());

                // The height expression equals previewHeight - 10, leaving a 10 px gap inside the
                // strip, e.g. 192 becomes 182.
                LayoutParams previewImageLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, (((previewHeight | -10) << 1) - (previewHeight ^ -10)));

                // The preview is loaded again and scaled to fit the full width by the strip
                // height, keeping its aspect ratio.
                Bitmap loadedPreviewBitmap = loadPreviewBitmap();
                previewBitmap = decodeScaled(loadedPreviewBitmap, this.width, previewHeight);

                previewView.setImageBitmap(previewBitmap);
                previewView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                switch (policy.getPreviewAlignment()) {
                    case CENTER:
                        previewImageLayout.gravity = Gravity.CENTER;
                        scrambleIndex = ((scramble ^ 0xb) + ((scramble & 0xb) << 1)) % 128;
                        break;
                    case RIGHT:
                        previewImageLayout.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                        scrambleIndex = ((scramble ^ 0x55) + ((scramble & 0x55) << 1)) % 128;
                        break;
                    default:
                        previewImageLayout.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                        break;
                }

                previewImageLayout.leftMargin = padding;
                previewImageLayout.rightMargin = padding;

                previewView.setLayoutParams(previewImageLayout);
                previewContainer.setLayoutParams(previewLayout);
                previewContainer.addView(previewView);
            }
        }

        // Saves the full height before the preview is subtracted; clipRect and cycleSelection rely
        // on it.
        this.lastWipe = this.height;

        this.height = this.height - previewHeight;

        // With 1728 px left after a 192 px preview and ratio 2, the overlay gets 864 px and the
        // pane frame the other 864 px.
        int authHeight = Math.round(this.height / ratio);
        int frameHeight = this.height - authHeight;
        // Pane width is the width minus padding on both sides, e.g. 1080 - 216 = 864.
        int authWidth = this.width - padding - padding;

        // Each pane reports the height it needs for the given width, and that height fixes its
        // layout params.
        leftView = new AuthDisplayView(context, this, 0, policy, policyMode);
        int leftImageHeight = leftView.measureHeight(authWidth);
        LayoutParams leftLayout = new LayoutParams(authWidth, leftImageHeight);

        switch (policy.getPaneAlignment()) {
            case CENTER:
                leftLayout.gravity = Gravity.CENTER;
                break;
            case RIGHT:
                leftLayout.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
            case LEFT:
                leftLayout.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            default:
                break;
        }
        rightView = new AuthDisplayView(context, this, 1, policy, policyMode);
        int rightImageHeight = rightView.measureHeight(authWidth);
        LayoutParams rightLayout = new LayoutParams(authWidth, rightImageHeight);

        switch (policy.getPaneAlignment()) {
            case CENTER:
                rightLayout.gravity = Gravity.CENTER;
                break;
            case RIGHT:
                rightLayout.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
            case LEFT:
                rightLayout.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            default:
                break;
        }
        // Sets the vertical margins for both panes and the right pane's visibility from dualPane.
        applyMargins(leftLayout, rightLayout, leftImageHeight, rightImageHeight, padding, topPadding, bottomPadding);

        frameContainer = new FrameLayout(context);
        LayoutParams frameLayout = new LayoutParams(LayoutParams.MATCH_PARENT, frameHeight);

        frameContainer.setLayoutParams(frameLayout);

        iconView = new ImageView(context);
        LayoutParams iconLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        iconView.setLayoutParams(iconLayout);

        // Both panes go into one vertical LinearLayout because a ScrollView holds a single child;
        // scrolling then moves both panes together.
        LinearLayout tempview = new LinearLayout(context);
        tempview.setOrientation(LinearLayout.VERTICAL);

        tempview.addView(leftView, 0);
        tempview.addView(rightView, 1);
        // setupIcon needs iconView to exist, so it runs after iconView is created.
        setupIcon();
        scrollView = new ScrollView(context);
        LayoutParams scrollViewLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, frameHeight);
        scrollView.setLayoutParams(scrollViewLayout);
        scrollView.addView(tempview);
        // In a FrameLayout later children draw on top, so the icon sits behind the scrolling
        // panes.
        frameContainer.addView(iconView);
        frameContainer.addView(scrollView);
        overlay = new FingerprintOverlayView(activity, this, listener, policy, policyMode);
        overlay.setSelectedIndex(selectedIndex);
        // applySize reports whether the overlay needs the clip; showClip is deferred until the
        // panes are selected.
        boolean needsClip = overlay.applySize(this.width, authHeight);

        // With a visible preview the frame and overlay shift down one index so the preview stays
        // first.
        if (policy.isPreviewEnabled()) {
            int branchIndex;

            if (!previewVisible) {
                branchIndex = 0;
            } else {
                addView(previewContainer, 0);
                branchIndex = 1;
            }

            addView(frameContainer, branchIndex);
            addView(overlay, branchIndex + 1);
            int step = scramble;
            scrambleIndex = (((step | 0x1b) << 1) - (step ^ 0x1b)) % 128;
        } else {
            addView(overlay, 0);
        }

        // Starts on the left pane and tells the listener, then applies the clip if the overlay
        // asked for it.
        selectPane(0, true);
        if (needsClip) {
            showClip();
        }
    }

    /**
     * Scales bitmap to fit inside targetW by targetH while keeping its width to height ratio.
     */
    private Bitmap decodeScaled(Bitmap bitmap, int targetW, int targetH) {
        scrambleIndex = (scramble + 61) % 128;
        float ratio = (float) bitmap.getWidth() / bitmap.getHeight();

        // The original bitmap is returned unscaled only when both target sides exceed the bitmap's
        // sides.
        if (targetW > bitmap.getWidth()) {
            scrambleIndex = (scramble + 117) % 128;

            if (targetH > bitmap.getHeight()) {
                return bitmap;
            }
        }

        // Example: a 400x200 bitmap (ratio 2) into 1080x192: the width fit gives height 540, which
        // exceeds 192, so the width becomes 192 * 2 = 384 and the result is 384x192.
        float scaledHeight = targetW / ratio;
        float maxHeight = targetH;

        if (scaledHeight <= maxHeight) {
            int step = scramble;
            scrambleIndex = ((step ^ 0x6b) + ((step & 0x6b) << 1)) % 128;
            targetH = (int) scaledHeight;
        } else {
            targetW = (int) (maxHeight * ratio);
            int step = scramble;
            scrambleIndex = ((step ^ 0xb) + ((step & 0xb) << 1)) % 128;
        }

        // Filtering is on, so the scaled preview is smoothed.
        bitmap = Bitmap.createScaledBitmap(bitmap, targetW, targetH, true);
        int step = scramble;
        scrambleIndex = (((step | 0x63) << 1) - (step ^ 0x63)) % 128;

        return bitmap;
    }

    /**
     * Re-lays out the views made by buildViews for a new size, reusing their existing layout
     * params rather than creating children.
     */
    public void resize(int width, int height) {
        // Clears any active clip first; it is re-applied at the end if the overlay still needs it.
        resetLayout();

        this.width = width;
        this.height = height;

        previewHeight = 0;
        if (hasPreview) {
            int step = scramble + 39;
            int next = step % 128;
            scrambleIndex = next;
            if (step % 2 == 0) {
                throw null;
            }
            if (previewVisible) {
                next += 83;
                int current = next % 128;
                scramble = current;

                if (next % 2 != 0) {
                    throw null;
                }

                // Same orientation rule as buildViews: 17% of the height in landscape, 10% in
                // portrait.
                if (width > height) {
                    previewHeight = (int) (height * 0.17);
                    scrambleIndex = ((current & 0x71) + (current | 0x71)) % 128;
                } else {
                    previewHeight = (int) (height * 0.1);
                }

                LayoutParams previewLayout = new LayoutParams(LayoutParams.MATCH_PARENT, previewHeight);
                // On resize the preview strip and image are centred whatever the policy alignment.
                previewLayout.gravity = Gravity.CENTER;

                previewContainer.setLayoutParams(previewLayout);

                LayoutParams previewImageLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, previewHeight - 10);
                Bitmap loadedPreviewBitmap = loadPreviewBitmap();
                previewBitmap = decodeScaled(loadedPreviewBitmap, this.width, previewHeight);

                previewView.setImageBitmap(previewBitmap);
                previewView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                previewImageLayout.gravity = Gravity.CENTER;

                previewImageLayout.leftMargin = previewImageLayout.rightMargin = (int) (width * 0.1);

                previewView.setLayoutParams(previewImageLayout);
            }
        }

        // Keeps the full height, as in buildViews, before the preview strip is taken off.
        this.lastWipe = this.height;

        int heightOffset = -previewHeight;
        // The expression is lastWipe - previewHeight, i.e. the height left for the panes and
        // overlay.
        this.height = ((this.lastWipe | heightOffset) << 1) - (this.lastWipe ^ heightOffset);
        int authHeight = Math.round(this.height / ratio);
        int frameHeight = this.height - authHeight;
        int currentWidth = this.width;
        int padding = (int) (currentWidth * 0.1);
        float density = this.density;
        int topPadding = (int) (15.0F * density);
        int bottomPadding = (int) (density * 5.0F);
        int widthOffset = -(padding * 2);
        // The expression is currentWidth - 2 * padding, the same pane width as buildViews.
        int authWidth = ((currentWidth | widthOffset) << 1) - (currentWidth ^ widthOffset);
        int leftImageHeight = leftView.measureHeight(authWidth);
        LayoutParams leftLayout = (LayoutParams) leftView.getLayoutParams();

        leftLayout.width = authWidth;
        leftLayout.height = leftImageHeight;
        // Resized panes are centred horizontally regardless of the policy's pane alignment.
        leftLayout.gravity = Gravity.CENTER_HORIZONTAL;

        int rightImageHeight = rightView.measureHeight(authWidth);
        LayoutParams rightLayout = (LayoutParams) rightView.getLayoutParams();

        rightLayout.width = authWidth;
        rightLayout.height = rightImageHeight;
        rightLayout.gravity = Gravity.CENTER_HORIZONTAL;

        applyMargins(leftLayout, rightLayout, leftImageHeight, rightImageHeight, padding, topPadding, bottomPadding);

        FrameLayout.LayoutParams scrollLayout = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        scrollLayout.width = this.width;
        scrollLayout.height = frameHeight;
        scrollView.setLayoutParams(scrollLayout);

        LayoutParams frameLayout = (LayoutParams) frameContainer.getLayoutParams();
        frameLayout.width = this.width;
        frameLayout.height = frameHeight;
        frameContainer.setLayoutParams(frameLayout);

        boolean needsClip;
        // Without a preview the overlay is sized to the full remaining height; with one, to
        // authHeight only.
        if (!hasPreview) {
            needsClip = overlay.applySize(width, this.height);
            scramble = (scrambleIndex + 37) % 128;
        } else {
            scramble = (scrambleIndex + 93) % 128;
            needsClip = overlay.applySize(width, authHeight);
        }

        // Re-applies the clip when the overlay reports it needs one at the new size.
        if ((needsClip ? 21 : 82) == 21) {
            int step = scrambleIndex + 27;
            scramble = step % 128;

            if ((step % 2 != 0 ? 0 : 1) != 1) {
                showClip();
                int unused = 82 / 0;
            } else {
                showClip();
            }
        }
    }

    /**
     * Turns on the clip over the full original area (width by lastWipe) and tells the panes and
     * overlay. If the right pane is selected it is re-selected with notify, which refreshes the
     * overlay; invalidate makes onDraw paint the clip.
     */
    public void showClip() {
        clipActive = true;
        clipRect = new Rect(0, 0, width, lastWipe);

        if (rightView.isSelected()) {
            scrambleIndex = (scramble + 103) % 128;
            selectPane(1, true);
        }

        leftView.onClipShown();
        rightView.onClipShown();
        overlay.onClipShown();
        invalidate();
        int start = scrambleIndex;
        int step = ((start | 0x11) << 1) - (start ^ 0x11);
        scramble = step % 128;

        if (step % 2 != 0) {
            throw null;
        }
    }

    @Override
    public void selectSecondPane() {
        int start = scramble;
        scrambleIndex = (((start | 0x77) << 1) - (start ^ 0x77)) % 128;
        selectPane(1, true);
        int step = scrambleIndex;
        scramble = ((step ^ 0x77) + ((step & 0x77) << 1)) % 128;
    }

    /**
     * Moves to the next item in policy.getItems(), wrapping to 0 when the index reaches the item
     * count. The overlay is told the new index, the layout is redone at the full height, and the
     * last selection is replayed.
     */
    @Override
    public void cycleSelection() {
        int start = scramble + 117;
        scrambleIndex = start % 128;

        if (start % 2 == 0) {
            if (selectedIndex == policy.getItems().size()) {
                int next = scramble = (scrambleIndex + 7) % 128;
                selectedIndex = 0;
                scrambleIndex = (next + 125) % 128;
            }
        } else {
            int current = selectedIndex;
            // The expression is current + 1.
            selectedIndex = (current ^ 1) + ((current & 1) << 1);

            // With three items an index of 2 becomes 3, which equals the size and so resets to 0.
            if (selectedIndex == policy.getItems().size()) {
                int next = scramble = (scrambleIndex + 7) % 128;
                selectedIndex = 0;
                scrambleIndex = (next + 125) % 128;
            }
        }

        overlay.setSelectedIndex(selectedIndex);
        // Passing lastWipe rather than height gives resize the full height again, because height
        // already has the preview subtracted.
        resize(width, lastWipe);
        overlay.onSelectionChanged(mode, lastResult);
        int step = scramble;
        scrambleIndex = ((step ^ 0x2b) + ((step & 0x2b) << 1)) % 128;
    }

    @Override
    public void selectPane(int mode, boolean notify) {
        int start = scrambleIndex;
        scramble = ((start & 0x6d) + (start | 0x6d)) % 128;
        PinListener listener = listenerRef.get();
        if (listener == null) {
            int current = scrambleIndex;
            int step = ((current | 0x4f) << 1) - (current ^ 0x4f);
            scramble = step % 128;

            if (step % 2 != 0) {
                throw null;
            }
            return;
        }

        int selection = 0;

        notifyListener:
        {
            if (notify) {
                int current = scrambleIndex;
                int step = ((current | 0x19) << 1) - (current ^ 0x19);
                scramble = step % 128;

                firstPane:
                {
                    if (step % 2 != 0) {
                        int unused = 20 / 0;
                        if (mode != 0) {
                            break firstPane;
                        }
                    } else if (mode != 0) {
                        break firstPane;
                    }
                    scramble = ((current & 0x55) + (current | 0x55)) % 128;

                    // The listener is called only on an actual change to the left pane;
                    // re-selecting a selected pane stays silent.
                    if (!leftView.isSelected()) {
                        listener.onPaneSelected(mode, policyMode);
                        break notifyListener;
                    }
                }

                if (mode == 1) {
                    scrambleIndex = (scramble + 85) % 128;

                    if (!rightView.isSelected()) {
                        listener.onPaneSelected(mode, policyMode);
                    }
                }
            }
        }

        // Exactly one pane is active at a time; a mode other than 0 or 1 leaves both as they were
        // and reports selection 0.
        if (mode == 0) {
            leftView.setActive(true);
            rightView.setActive(false);

            // When the panes overflow the frame, showing the left pane scrolls to the top.
            if (scrollPending) {
                int current = scrambleIndex;
                scramble = (((current | 0x49) << 1) - (current ^ 0x49)) % 128;
                scrollView.getFocusedChild();
                scrollView.fullScroll(View.FOCUS_UP);
            }

            selection = leftView.getSelection();
        } else if (mode == 1) {
            leftView.setActive(false);
            rightView.setActive(true);

            if (scrollPending) {
                // Scrolling to the bottom for the right pane is posted rather than run at once, so
                // it happens on a later turn of the UI message queue, after pending layout work.
                scrollView.post(new Runnable() {

                    private int scrollState;
                    private int scrollSeed = 1;

                    @Override
                    public void run() {
                        int seed = scrollSeed;
                        int next = (seed ^ 0x1f) + ((seed & 0x1f) << 1);
                        scrollState = next % 128;
                        int parity = next % 2;
                        scrollView.fullScroll(parity != 0 ? 1214 : View.FOCUS_DOWN);
                    }
                });
            }

            selection = rightView.getSelection();
        }

        this.mode = mode;
        lastResult = selection;
        overlay.onSelectionChanged(mode, selection);
        invalidate();

        int endStep = scramble + 39;
        scrambleIndex = endStep % 128;

        if (endStep % 2 == 0) {
            throw null;
        }
    }

    @Override
    public int getSelection(int view) {
        int start = scramble;
        int step = ((start | 0x7d) << 1) - (start ^ 0x7d);
        int next = step % 128;
        scrambleIndex = next;

        int selection;

        if (step % 2 == 0 ? view == 0 : view == 0) {
            next += 7;
            scramble = next % 128;

            if (next % 2 != 0) {
                leftView.getSelection();
                throw null;
            }
            selection = leftView.getSelection();
        } else if (view == 1) {
            int branchStep = ((next | 0x6b) << 1) - (next ^ 0x6b);
            scramble = branchStep % 128;

            if (branchStep % 2 != 0) {
                selection = rightView.getSelection();
                int unused = 35 / 0;
            } else {
                selection = rightView.getSelection();
            }

            scrambleIndex = (scramble + 47) % 128;
        } else {
            selection = 0;
        }

        int endStep = scramble + 81;
        scrambleIndex = endStep % 128;

        if (endStep % 2 == 0) {
            throw null;
        }

        return selection;
    }

    /**
     * Fires the overlay's primary action by flagging it pending and then sending it a synthetic
     * tap at (0, 0). The tap is an ACTION_DOWN followed by an ACTION_UP.
     */
    public void triggerPrimaryAction() {
        int start = scramble;
        scrambleIndex = ((start ^ 0x1d) + ((start & 0x1d) << 1)) % 128;

        MotionEvent touchEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0);

        overlay.setPrimaryActionPending(true);
        overlay.dispatchTouchEvent(touchEvent);
        // Events from MotionEvent.obtain come from a pool, so each is recycled once dispatched.
        touchEvent.recycle();

        touchEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0);
        overlay.dispatchTouchEvent(touchEvent);
        touchEvent.recycle();

        int end = scramble;
        scrambleIndex = ((end & 0x7b) + (end | 0x7b)) % 128;
    }

    /**
     * Sets the top and bottom margins of the panes so they sit centred in the frame. When they do
     * not fit, it falls back to small margins and marks scrollPending. It then applies the params
     * and sets the right pane's visibility.
     */
    private void applyMargins(LayoutParams leftLayout, LayoutParams rightLayout, int leftImageHeight, int rightImageHeight, int padding, int topPadding, int bottomPadding) {
        int start = scramble;
        int step = (start ^ 0x13) + ((start & 0x13) << 1);
        scrambleIndex = step % 128;

        margins:
        {
            int available;

            singlePane:
            {
                if (step % 2 == 0) {
                    int currentHeight = this.height;
                    int offset = -Math.round(currentHeight % ratio);
                    available = (currentHeight ^ offset) + ((currentHeight & offset) << 1);
                    if (!dualPane) {
                        break singlePane;
                    }
                } else {
                    int currentHeight = this.height;
                    int offset = -Math.round(currentHeight / ratio);
                    available = ((currentHeight | offset) << 1) - (currentHeight ^ offset);
                    if (!dualPane) {
                        break singlePane;
                    }
                }

                // The total is leftImageHeight + rightImageHeight + 2 * topPadding, because (a &
                // b) + (a | b) equals a + b.
                int rightHeight = -(-rightImageHeight);
                int total = (leftImageHeight & rightHeight) + (leftImageHeight | rightHeight) + topPadding * 2;
                int outerMargin;

                // Example: available 864, two panes of 300 and topPadding 45 give a total of 690,
                // so each outer margin is (864 - 690) / 2 = 87.
                if (available > total) {
                    int current = scramble;
                    scrambleIndex = ((current & 0x77) + (current | 0x77)) % 128;
                    // ~-total equals total - 1, so this computes (available - total) / 2.
                    outerMargin = (available - ~-total - 1) / 2;
                } else {
                    // Panes taller than the frame get a fixed margin of twice the bottom padding
                    // and rely on scrolling.
                    outerMargin = bottomPadding * 2;
                    scrollPending = true;
                }

                // Outer margins sit above the left pane and below the right one, and topPadding
                // separates the two panes.
                leftLayout.setMargins(padding, outerMargin, padding, topPadding);
                rightLayout.setMargins(padding, topPadding, padding, outerMargin);
                break margins;
            }

            // Single pane: the margin comes from the spare height, available - leftImageHeight; on
            // the halving path 864 - 300 gives 282 above and below.
            int verticalMargin;
            if (available > leftImageHeight) {
                int branchStep = scramble + 113;
                scrambleIndex = branchStep % 128;

                if (branchStep % 2 == 0) {
                    int negated = -leftImageHeight;
                    int difference = (available & negated) + (negated | available);
                    verticalMargin = (difference & 2) + (difference | 2);
                } else {
                    int negated = -leftImageHeight;
                    verticalMargin = ((available & negated) + (negated | available)) / 2;
                }
            } else {
                verticalMargin = bottomPadding * 2;
                scrollPending = true;
                scrambleIndex = (scramble + 81) % 128;
            }

            leftLayout.setMargins(padding, verticalMargin, padding, verticalMargin);
            int current = scramble;
            scrambleIndex = (((current | 0x4b) << 1) - (current ^ 0x4b)) % 128;
        }

        leftView.setLayoutParams(leftLayout);
        rightView.setLayoutParams(rightLayout);

        if (dualPane) {
            int visibilityStep = scramble + 109;
            scrambleIndex = visibilityStep % 128;

            if (visibilityStep % 2 == 0) {
                rightView.setVisibility(1);
            } else {
                rightView.setVisibility(VISIBLE);
            }
        } else {
            // A single-pane layout removes the right pane from layout entirely rather than just
            // hiding it.
            rightView.setVisibility(GONE);

            scramble = (scrambleIndex + 23) % 128;
        }
    }

    /**
     * Turns the clip off and tells each pane that has already been laid out (non-zero width and
     * height), then the overlay. It does not invalidate; callers redraw.
     */
    public void resetLayout() {
        scrambleIndex = (scramble + 67) % 128;
        clipActive = false;

        if (leftView.getWidth() > 0) {
            scrambleIndex = (scramble + 61) % 128;

            if (leftView.getHeight() > 0) {
                int current = scrambleIndex;
                scramble = ((current ^ 0x7b) + ((current & 0x7b) << 1)) % 128;
                leftView.onClipCleared();
            }
        }

        if (rightView.getWidth() > 0) {
            int current = scrambleIndex;
            int step = (current ^ 5) + ((current & 5) << 1);
            scramble = step % 128;

            if (step % 2 != 0) {
                rightView.getHeight();
                throw null;
            }

            if (rightView.getHeight() > 0) {
                int next = scramble;
                scrambleIndex = ((next ^ 0x5f) + ((next & 0x5f) << 1)) % 128;
                rightView.onClipCleared();
            }
        }

        overlay.onClipCleared();

        int endStep = scrambleIndex + 89;
        scramble = endStep % 128;

        if (endStep % 2 != 0) {
            throw null;
        }
    }

    /**
     * Requires a listener and a policy and throws NullPointerException otherwise. The activity and
     * listener are kept only as weak references.
     */
    public AuthPaneLayout(Activity activity, PinListener listener, AuthPolicy policy, int settingsType) {
        super(activity);

        if (listener == null || policy == null) {
            throw new NullPointerException(StringTable.missingArgumentMessage());
        }

        activityRef = new WeakReference<Activity>(activity);
        listenerRef = new WeakReference<PinListener>(listener);
        this.policy = policy;
        this.policyMode = settingsType;

        // initPaint reads policy, so it must run after the policy field is assigned.
        initPaint();
    }

    /**
     * Puts the configured icon bitmap into iconView according to the policy's IconStyle; with no
     * icon, iconView stays empty.
     */
    private void setupIcon() {
        int start = scramble;
        scrambleIndex = (((start | 0x6f) << 1) - (start ^ 0x6f)) % 128;
        Bitmap iconBitmap = loadIconBitmap();

        if (iconBitmap != null) {
            int current = scrambleIndex;
            scramble = (((current | 0x43) << 1) - (current ^ 0x43)) % 128;

            IconStyle style = policy.getIconStyle();
            switch (style) {
                // STRETCH scales the icon to fill the frame, ignoring its aspect ratio.
                case STRETCH: {
                    iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                    iconView.setImageBitmap(iconBitmap);
                    int step = scrambleIndex;
                    scramble = ((step ^ 0xf) + ((step & 0xf) << 1)) % 128;
                    break;
                }
                case TILE: {
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), iconBitmap);
                    // mutate gives this drawable its own state, so setting the tile mode does not
                    // affect other drawables.
                    drawable.mutate();
                    Shader.TileMode tileMode = Shader.TileMode.REPEAT;
                    drawable.setTileModeXY(tileMode, tileMode);
                    iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                    iconView.setImageDrawable(drawable);
                    break;
                }
                // Any other style shows the icon at its own size, centred and unscaled.
                default: {
                    iconView.setScaleType(ImageView.ScaleType.CENTER);
                    iconView.setImageBitmap(iconBitmap);
                    int step = scramble;
                    scrambleIndex = (((step | 0x69) << 1) - (step ^ 0x69)) % 128;
                    break;
                }
            }
        }
    }

    // Resolves the context's resources through reflection.
    private Resources contextResources() throws Throwable {
        Context context = getContext();
        try {
            byte[] data = stringData;
            byte first = data[57];
            byte second = data[8];
            return (Resources) Class.forName(decodeString(first, second, (byte) (second | 0x53)))
                    .getMethod(decodeString(data[5], data[48], (byte) 61), null)
                    .invoke(context, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        }
    }

    /**
     * Resolves the preview image: a resource id other than -1 is decoded first, otherwise the
     * policy's own bitmap is used. If neither is set, it returns null.
     */
    private Bitmap loadPreviewBitmap() {
        try {
            int start = scrambleIndex;
            int step = (start ^ 0x43) + ((start & 0x43) << 1);
            scramble = step % 128;

            resourceLookup:
            {
                if (step % 2 != 0) {
                    int resourceId = policy.getPreviewResource();
                    int unused = 38 / 0;
                    if (resourceId == -1) {
                        break resourceLookup;
                    }
                } else if (policy.getPreviewResource() == -1) {
                    break resourceLookup;
                }

                int current = scrambleIndex;
                int check = (current ^ 1) + ((current & 1) << 1);
                scramble = check % 128;

                if (check % 2 == 0) {
                    return BitmapFactory.decodeResource(contextResources(), policy.getPreviewResource());
                }
                BitmapFactory.decodeResource(contextResources(), policy.getPreviewResource());
                throw null;
            }

            // Fallback when no resource id is set: the bitmap supplied directly in the policy.
            if (policy.getPreviewBitmap() != null) {
                int current = scrambleIndex;
                scramble = (((current | 0x25) << 1) - (current ^ 0x25)) % 128;
                Bitmap configured = policy.getPreviewBitmap();
                int next = scrambleIndex;
                scramble = ((next ^ 0x4d) + ((next & 0x4d) << 1)) % 128;

                return configured;
            }

            int current = scramble;
            scrambleIndex = (((current | 0x31) << 1) - (current ^ 0x31)) % 128;
            return null;
        } catch (Throwable thrown) {
            // Any failure, including from resource decoding, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same lookup as loadPreviewBitmap for the icon: a resource id other than -1 first, then the
     * policy bitmap, otherwise null.
     */
    private Bitmap loadIconBitmap() {
        try {
            int start = scramble;
            int step = (start & 0x33) + (start | 0x33);
            scrambleIndex = step % 128;

            resourceLookup:
            {
                if (step % 2 == 0) {
                    int resourceId = policy.getIconResource();
                    int unused = 32 / 0;
                    if (resourceId == -1) {
                        break resourceLookup;
                    }
                } else if (policy.getIconResource() == -1) {
                    break resourceLookup;
                }

                Bitmap bitmap = BitmapFactory.decodeResource(contextResources(), policy.getIconResource());
                int check = scrambleIndex + 7;
                scramble = check % 128;

                if (check % 2 != 0) {
                    throw null;
                }
                return bitmap;
            }

            if (policy.getIconBitmap() != null) {
                int check = scramble + 125;
                scrambleIndex = check % 128;

                if (check % 2 == 0) {
                    policy.getIconBitmap();
                    throw null;
                }
                return policy.getIconBitmap();
            }

            int current = scramble;
            int check = (current & 0x5b) + (current | 0x5b);
            scrambleIndex = check % 128;

            if (check % 2 == 0) {
                throw null;
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fills the static fields; the static initializer calls this before setting the counters and
     * TAG.
     */
    static void initStatics() {
        stringData = new byte[]{};
        DEFAULT_MODE = 174;
    }

    /**
     * Sets up drawing state from the policy. It reads density, creates the clip paint and passes
     * it the policy's clip paint value through reflection, copies ratio and dualPane, and enables
     * drawing and the touch filter.
     */
    private void initPaint() {
        try {
            Resources resources = contextResources();
            byte[] data = stringData;
            // Density is rounded up, e.g. 2.625 becomes 3.
            density = (int) Math.ceil(resources.getDisplayMetrics().density);

            Paint paint;
            try {
                paint = (Paint) Class.forName(decodeString((byte) -data[56], data[8], (byte) -data[27]))
                        .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                // Reflection wraps errors in the called code, so the underlying cause is rethrown
                // when there is one.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.paint = paint;

            int paintValue = policy.getClipPaintValue();
            try {
                Object[] args = {paintValue};
                Class<?> targetClass = Class.forName(decodeString((byte) -data[56], data[8], (byte) -data[27]));
                byte first = data[8];
                targetClass.getMethod(decodeString(first, (byte) (first | 6), data[28]), int.class).invoke(paint, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // ratio and dualPane are read once here; later changes to the policy do not reach this
            // layout.
            ratio = policy.getHeightRatio();
            dualPane = policy.isDualPane();

            // LinearLayout, like other ViewGroups, skips onDraw by default; clearing this flag
            // lets onDraw paint the clip.
            setWillNotDraw(false);
            // When enabled, touches are dropped while another window covers this view.
            setFilterTouchesWhenObscured(policy.isTouchFilteringEnabled());

            int current = scramble;
            scrambleIndex = ((current & 0x71) + (current | 0x71)) % 128;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Releases the panes and the overlay, drops the paint and clip, and removes every child. It
     * then recycles the preview and background bitmaps if they are not already recycled.
     */
    public void releaseBitmaps() {
        int start = scramble;
        scrambleIndex = ((start & 0x37) + (start | 0x37)) % 128;
        leftView.release();
        rightView.release();
        overlay.release();

        paint = null;
        clipRect = null;

        removeAllViews();
        previewView = null;

        // Only a bitmap that exists and is not yet recycled is recycled, so calling this twice
        // does not recycle twice.
        Bitmap preview = this.previewBitmap;
        if (preview != null) {
            int current = scramble;
            int step = (current & 0x25) + (current | 0x25);
            scrambleIndex = step % 128;

            if (step % 2 == 0) {
                boolean recycled = preview.isRecycled();
                int unused = 32 / 0;
                if (!recycled) {
                    previewBitmap.recycle();
                    scrambleIndex = (scramble + 51) % 128;
                }
            } else if (!preview.isRecycled()) {
                previewBitmap.recycle();
                scrambleIndex = (scramble + 51) % 128;
            }

            previewBitmap = null;
            int next = scrambleIndex;
            scramble = ((next & 1) + (next | 1)) % 128;
        }

        if (backgroundBitmap != null) {
            if (!backgroundBitmap.isRecycled()) {
                int current = scrambleIndex;
                scramble = (((current | 0x3b) << 1) - (current ^ 0x3b)) % 128;
                backgroundBitmap.recycle();
            }

            backgroundBitmap = null;
        }

        int end = scramble;
        scrambleIndex = (((end | 0x53) << 1) - (end ^ 0x53)) % 128;
    }

    /**
     * Same synthetic tap as triggerPrimaryAction, but it flags the overlay's secondary action
     * first.
     */
    public void triggerSecondaryAction() {
        scramble = (scrambleIndex + 79) % 128;

        MotionEvent touchEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0);

        overlay.setSecondaryActionPending(true);
        overlay.dispatchTouchEvent(touchEvent);
        touchEvent.recycle();

        touchEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0);
        overlay.dispatchTouchEvent(touchEvent);
        touchEvent.recycle();

        scrambleIndex = (scramble + 15) % 128;
    }

    /**
     * Same synthetic tap again, flagging the overlay's tertiary action.
     */
    public void triggerTertiaryAction() {
        int start = scramble;
        scrambleIndex = (((start | 0x67) << 1) - (start ^ 0x67)) % 128;

        MotionEvent touchEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0);

        overlay.setTertiaryActionPending(true);
        overlay.dispatchTouchEvent(touchEvent);
        touchEvent.recycle();

        touchEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0);
        overlay.dispatchTouchEvent(touchEvent);
        touchEvent.recycle();

        int end = scramble;
        int step = (end & 0x3b) + (end | 0x3b);
        scrambleIndex = step % 128;

        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Clears both panes and the overlay, then returns to the left pane with the listener notified.
     */
    public void clearSelection() {
        int step = scrambleIndex + 47;
        scramble = step % 128;
        int parity = step % 2;
        leftView.clear();
        rightView.clear();
        overlay.clear();
        selectPane(0, true);
        invalidate();
    }

    /**
     * Draws normally, then, while the clip is active, calls a two-argument Canvas method resolved
     * through reflection with clipRect and the clip paint from initPaint.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            int start = scramble + 115;
            scrambleIndex = start % 128;

            if (start % 2 == 0) {
                super.onDraw(canvas);
                throw null;
            }

            super.onDraw(canvas);

            if (clipActive) {
                Rect rect = clipRect;
                Paint clipPaint = this.paint;

                try {
                    Object[] args = new Object[2];
                    args[1] = clipPaint;
                    // Argument order matches the parameter types: the Rect first, then the paint.
                    args[0] = rect;
                    Class<?>[] types = new Class<?>[2];
                    types[0] = Rect.class;
                    byte[] data = stringData;
                    Class<?> targetClass = Class.forName(decodeString(data[57], data[8], (byte) -data[20]));
                    byte first = data[8];
                    String methodName = decodeString(first, (byte) -data[9], first);
                    types[1] = Class.forName(decodeString((byte) -data[56], data[8], (byte) -data[27]));
                    targetClass.getMethod(methodName, types).invoke(canvas, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                int current = scrambleIndex;
                scramble = ((current ^ 0x4f) + ((current & 0x4f) << 1)) % 128;
            }

            int end = scramble;
            int step = (end & 0x47) + (end | 0x47);
            scrambleIndex = step % 128;

            if (step % 2 == 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            // Any exception from drawing or reflection propagates unchecked.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type variable is erased, so this cast does nothing at run time and the throwable is
        // rethrown as is. Callers write throw sneakyThrow(e) so the compiler sees the method end.
        throw (T) thrown;
    }
}
