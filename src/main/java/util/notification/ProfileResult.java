/*
 * Serves as both the AuthResponseBase and the NotificationProfiles for a profiles request, with a
 * profile list that is never null. When no list is given, or the result is built from an
 * exception, the list is a new empty ArrayList. The exception constructor turns the exception into
 * an AuthBaseException through two reflected no-argument Exception methods, whose names decodeName
 * builds from decodeTable. The static initializer sets the table before either constructor runs.
 */
package util.notification;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import util.oob.AuthBaseException;
import util.profile.NotificationProfile;
import util.profile.NotificationProfiles;
import util.auth.model.AuthResponseBase;
import util.sdk.core.protocol.Messages;

public final class ProfileResult
  extends AuthResponseBase
  implements NotificationProfiles
{
  public static int keyOffset = 0;
  // table used by decodeName()
  public static byte[] decodeTable = null;
  // control-flow counters, kept only for their side effects
  private static int flowState;
  private static int flowSeed;
  private final List<NotificationProfile> profiles;
  
  static
  {
    initTable();
    flowState = 0;
    flowSeed = 1;
  }
  
  public ProfileResult(Messages.ProfilesResponse paramResponse, List<NotificationProfile> paramList, String paramString)
  {
    super(paramResponse, null, paramString);
    if (paramList == null)
    {
      // A null list becomes an empty list, so callers of getNotificationProfiles never have to
      // check for null.
      this.profiles = new ArrayList();
      return;
    }
    // The given list is stored without a copy, so later changes by the caller show through this
    // result.
    this.profiles = paramList;
  }
  
  public ProfileResult(Exception paramException)
    throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    super(toBaseException(paramException));
    this.profiles = new ArrayList();
  }
  
  // rebuilds the given exception as an AuthBaseException through reflected accessors
  private static AuthBaseException toBaseException(Exception e1)
    throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    try
    {
      // The first name uses 1, 0 and 8; the second uses 0, 0 and -1, because (byte)(0 - 1) is -1.
      byte b1 = (byte) 1;
      byte b2 = (byte) (b1 - 1);
      byte b3 = (byte) (b2 | 8);
      Throwable e2;
      byte b4;
      byte b5;
      byte b6;
      try
      {
        // Invoked on the passed exception; the Throwable it returns becomes the cause of the
        // AuthBaseException.
        e2 = (Throwable)Exception.class.getMethod(decodeName(b1, b2, b3), null).invoke(e1, null);
        b4 = (byte) 0;
        b5 = (byte) b4;
        b6 = (byte) (b5 - 1);
      }
      catch (Throwable e3)
      {
        Throwable cause = e3.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e3;
      }
      String s;
      try
      {
        s = (String)Exception.class.getMethod(decodeName(b4, b5, b6), null).invoke(e1, null);
      }
      catch (Throwable e3)
      {
        Throwable cause = e3.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e3;
      }
      return new AuthBaseException(e2, s);
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }
  
  static void initTable()
  {
    decodeTable = new byte[]{};
    keyOffset = 50;
  }
  
  // decodes an obfuscated method name
  private static String decodeName(int i, int i1, short s)
  {
    // Both calls pass i1 = 0, so every name starts from byte value 103.
    int i2 = i1 * 4 + 103;
    byte[] table = ProfileResult.decodeTable;
    int i3 = s + 4;
    // The length is 10 - 2 * i: 8 bytes for the first call, 10 for the second.
    int i4 = 10 - i * 2;
    byte[] bs = new byte[i4];
    int i5;
    if (table == null)
    {
      i2 = i2 + i3 - 9;
      i5 = 0;
    }
    else
    {
      i5 = 0;
    }
    while (true)
    {
      int i6 = i5 + 1;
      bs[i5] = (byte) i2;
      // The index moves before the table is read, so the first read is at s + 5: index 13 for the
      // first call, 4 for the second.
      i3++;
      if (i6 == i4) {
        return new String(bs, 0);
      }
      // Each further byte is the previous value plus the table byte minus 9; the byte cast keeps
      // only the low 8 bits.
      i2 = i2 + table[i3] - 9;
      i5 = i6;
    }
  }
  
  @Override
  public List<NotificationProfile> getNotificationProfiles()
  {
    int seed = ProfileResult.flowSeed;
    int i = (seed & 0x37) + (seed | 0x37);
    int i1 = i % 128;
    flowState = i1;
    if (i % 2 != 0) {
      throw null;
    }
    // Returns the stored list itself, not a copy.
    List<NotificationProfile> list = this.profiles;
    int i2 = i1 & 0x5f;
    int i3 = -(-(i1 | 0x5f));
    ProfileResult.flowSeed = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
    return list;
  }
  
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
