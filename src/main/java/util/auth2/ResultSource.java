package util.auth2;

import util.base.AuthBaseException;
import util.session.holder.ConnectionSession;

public abstract interface ResultSource
{
  public abstract ConnectionSession loadSession()
    throws AuthBaseException;
}
