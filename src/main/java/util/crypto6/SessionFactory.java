/*
 * create() first calls AuthUtils.invoke and sets up AuthManager from AuthFactory, then returns an
 * instance whose newHandler() hands out a new FrameViewStyle as a ViewStyle.
 */
package util.crypto6;

import util.cipher.AuthUtils;
import util.auth11.AuthFactory;
import util.creator.Instances;
import util.crypto.auth.frame.FrameViewStyle;
import util.security.AuthManager;

public class SessionFactory
{
	private SessionFactory(Instances instances)
	{
	}
	public static SessionFactory create(Instances view)
	{
		AuthUtils.invoke(new Object[] {  });
		AuthManager.create(AuthFactory.create());
		return new SessionFactory(view);
	}
	public ViewStyle newHandler()
	{
		return new FrameViewStyle();
	}
}
