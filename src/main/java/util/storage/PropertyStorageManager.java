package util.storage;

import util.callback.AuthListener;

/**
 * Looks up, hands out and destroys property stores by name. The overload with an AuthListener lets
 * that listener take part in authenticating access to the store.
 */
public interface PropertyStorageManager
{
    /**
     * Determines whether a property storage with this name exists.
     * @param rawName the name of the storage
     * @throws ConfigException if detecting the storage fails
     */
    boolean hasPropertyStorage(String rawName) throws ConfigException;

    /**
     * Returns the property storage with the given name.
     */
    PropertyStore getPropertyStorage(String rawName) throws ConfigException;
    
    /**
     * Returns the property storage with the given name.
     * @param rawName the name of the storage
     * @param forWho the listener involved in authenticating access to the storage
     * @throws ConfigException when the storage cannot be provided
     */
    PropertyStore getPropertyStorage(String rawName, AuthListener forWho) throws ConfigException;
    
    /**
     * Destroys the property storage with the given name.
     * @param rawName the name of the storage
     */
    void destroyPropertyStorage(String rawName) throws ConfigException;
}
