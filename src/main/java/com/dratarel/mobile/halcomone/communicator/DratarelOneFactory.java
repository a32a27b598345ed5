/*
 * Each call returns a new, uninitialised communicator that callers see only through its interface.
 */
package com.dratarel.mobile.halcomone.communicator;

public class DratarelOneFactory {

    private DratarelOneFactory() {
    }

    public static IDratarelOneCommunicator createDratarelOneCommunicator() {
        return new DratarelOneCommunicatorImpl();
    }
}
