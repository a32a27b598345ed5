package util.auth2;

import util.oob.AuthBaseException;
import util.session.holder.ConnectionSession;

/**
 * Contract for anything that can supply a ConnectionSession and reports failure as
 * AuthBaseException.
 */
public abstract interface ResultSource
{
  public abstract ConnectionSession loadSession()
    throws AuthBaseException;
}
