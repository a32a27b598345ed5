/*
 * Implements ProfileCallback for one NotificationHandler and one ProfilesListener, and delivers
 * both outcomes to the handler's access$2700 with that listener. A ProfilesResponse is first
 * turned into NotificationProfiles by the handler's access$2400. A session exception is wrapped in
 * a ProfileResult whose profile list is empty.
 */
package util.notification;

import util.profile.NotificationProfiles;
import util.profile.ProfilesListener;
import util.sdk.core.callback.ProfileCallback;
import util.sdk.core.protocol.Messages;
import util.session.holder.AuthException;

class NotificationHandler$2
  implements ProfileCallback
{
  // control-flow counters, kept only for their side effects
  private static int flowState;
  private static int flowSeed = 1;
  final NotificationHandler outer;
  final ProfilesListener val$target;
  
  NotificationHandler$2(NotificationHandler handler, ProfilesListener target)
  {
    this.outer = handler;
    this.val$target = target;
  }
  
  @Override
  public void onSession(AuthException paramAuthException)
  {
    try
    {
      // The ProfileResult(Exception) constructor can throw reflective checked exceptions; these
      // pass through rethrow$ below unchanged.
      ProfileResult result = new ProfileResult(paramAuthException);
      NotificationHandler.access$2700(this.outer, this.val$target, result);
      int seed = NotificationHandler$2.flowSeed;
      int i = seed & 0x23;
      flowState = (i + (seed ^ 0x23 | i)) % 128;
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }
  
  @Override
  public void onResult(Messages.ProfilesResponse paramResult)
  {
    int i = flowState;
    int i1 = i ^ 0x6b;
    int i2 = (i & 0x6b | i1) << 1;
    int i3 = -i1;
    flowSeed = (((i2 | i3) << 1) - (i2 ^ i3)) % 128;
    // The handler, not this callback, decides how the response becomes a profile list.
    NotificationProfiles result = NotificationHandler.access$2400(this.outer, paramResult);
    NotificationHandler.access$2700(this.outer, this.val$target, result);
    int i4 = flowState;
    int i5 = i4 & 0x7d;
    int i6 = ((i4 ^ 0x7d | i5) << 1) - ((i4 | 0x7d) & ~i5);
    flowSeed = i6 % 128;
    if (i6 % 2 == 0) {
      throw null;
    }
  }
  
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
