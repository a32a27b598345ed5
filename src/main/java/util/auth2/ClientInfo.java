/*
 * Serves as both the AuthResponse and the ClientIdentity for a client request. The client id is
 * the request payload read as a String, or null. The exception constructor rebuilds its exception
 * as an AuthBaseException from two no-argument Exception methods. Their names are built by
 * decodeName from decodeTable, which the static initializer fills before either constructor can
 * run.
 */
package util.auth2;

import java.lang.reflect.InvocationTargetException;

import util.oob.AuthBaseException;
import util.client.ClientIdentity;
import util.auth.model.AuthResponse;
import util.sdk.core.protocol.Messages;

public class ClientInfo
  extends AuthResponse
  implements ClientIdentity
{
  public static int keyOffset = 0;
  // table used by decodeName()
  public static byte[] decodeTable = null;
  // control-flow counters, kept only for their side effects
  private static int flowState;
  private static int flowSeed;
  /**
   * Null when the payload is null or when the object is built from an exception.
   */
  private final String clientId;
  
  static
  {
    initTable();
    flowState = 0;
    flowSeed = 1;
  }
  
  public ClientInfo(Messages.DomainRequest paramDomainRequest, String paramString)
  {
    super(paramDomainRequest, null, paramString);
    byte[] arrayOfByte = paramDomainRequest.payload;
    if (arrayOfByte != null)
    {
      // new String(byte[]) decodes with the platform default charset.
      this.clientId = new String(arrayOfByte);
      return;
    }
    this.clientId = null;
  }
  
  public ClientInfo(Exception paramException)
    throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    // toBaseException runs before the super constructor because its result is the super argument,
    // so a reflective failure aborts construction.
    super(toBaseException(paramException));
    this.clientId = null;
  }
  
  // rebuilds the given exception as an AuthBaseException through reflected accessors
  private static AuthBaseException toBaseException(Exception e)
    throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    try
    {
      // b1, b2 and b3 come to 0, 1 and 0; the second name uses 1, 0 and 0.
      byte b1 = (byte) 0;
      byte b2 = (byte) (b1 + 1);
      byte b3 = (byte) (b2 - 1);
      Throwable e1;
      byte b4;
      byte b5;
      byte b6;
      try
      {
        e1 = (Throwable)Exception.class.getMethod(decodeName(b1, b2, b3), null).invoke(e, null);
        b4 = (byte) 1;
        b5 = (byte) (b4 - 1);
        b6 = (byte) b5;
      }
      catch (Throwable e2)
      {
        Throwable cause = e2.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e2;
      }
      String s;
      try
      {
        s = (String)Exception.class.getMethod(decodeName(b4, b5, b6), null).invoke(e, null);
      }
      catch (Throwable e2)
      {
        Throwable cause = e2.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e2;
      }
      return new AuthBaseException(e1, s);
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }
  
  // decodes an obfuscated method name
  private static String decodeName(short s, int i, byte b1)
  {
    // The result length is 10 - 2 * i: the first call (i = 1) builds 8 bytes, the second (i = 0)
    // builds 10.
    int i1 = i * 2;
    int i2 = 13 - s * 9;
    byte[] table = decodeTable;
    int i3 = 103 - b1 * 3;
    byte[] bs = new byte[10 - i1];
    int i4 = 9 - i1;
    int i5;
    if (table == null)
    {
      i3 = i2++ + -i3 - 9;
      i5 = 0;
    }
    else
    {
      i5 = 0;
    }
    while (true)
    {
      // Each byte after the first is the previous value minus the next table byte minus 9, with
      // reads starting at index 13 - 9 * s.
      bs[i5] = (byte) i3;
      int i6 = i5 + 1;
      if (i5 == i4) {
        // The deprecated String(byte[], int) constructor with 0 turns each byte into a char with a
        // zero high byte.
        return new String(bs, 0);
      }
      byte b2 = table[i2];
      i2++;
      i3 = i3 + -b2 - 9;
      i5 = i6;
    }
  }
  
  static void initTable()
  {
    decodeTable = new byte[]{};
    keyOffset = 132;
  }
  
  @Override
  public String getClientId()
  {
    int seed = flowSeed;
    int i = (seed ^ 0x37 | seed & 0x37) << 1;
    int i1 = -(~seed & 0x37 | seed & ~0x37);
    int i2 = (i ^ i1) + ((i1 & i) << 1);
    flowState = i2 % 128;
    int i3 = i2 % 2;
    String s = this.clientId;
    if (i3 != 0) {
      int i4 = 58 / 0;
    }
    return s;
  }
  
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
