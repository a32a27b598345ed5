// Stand-in for the token SDK's default keyboard style (util.crypto.auth.frame.FrameViewStyle), made by crypto6.SessionFactory.
package util.crypto.auth.frame;

import util.crypto6.ViewStyle;

public class FrameViewStyle implements ViewStyle {
}
