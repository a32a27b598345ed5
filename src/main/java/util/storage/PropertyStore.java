package util.storage;

import java.util.Set;

import util.errors.AuthCallbackException;
import util.data.ByteSequence;
import util.errors.AuthCancelledException;

/**
 * Access to a single storage container holding properties keyed by byte arrays.
 */

public interface PropertyStore
{
    /**
     * Enumerates all keys: that is, the full list of properties.
     */
    Set<byte[]> getAllKeys() throws ConfigException;
    
    /** 
     * Closes the container.
     */
    void close() throws ConfigException;
    
    /**
     * Opens the container.
     */
    void open() throws AuthCancelledException, AuthCallbackException, ConfigException;
    
    /**
     * Checks whether a key exists.
     * @param key representing the lookup value
     * @return whether this property exists or not
     */
    boolean hasProperty(byte[] key) throws ConfigException;
    
    /**
     * Returns whether the container is currently open or not.
     */
    boolean isOpen() throws ConfigException;
    
    /** 
     * Remove an existing property
     * @param key whose property to remove
     */
    void deleteProperty(final byte[] key) throws ConfigException;
    
    /** 
     * Reads a property.
     * @param key identifying the property to be read
     * @return the content as stored in the property
     */
    ByteSequence readProperty(byte[] key) throws ConfigException;

    /** 
     * Writes the value of a property.
     * @param key identifying the property to be written
     * @param value the content to be written to the property
     */
    void writeProperty(byte[] key, ByteSequence value, boolean canOverwrite) throws ConfigException;
    
    /**
     * Deletes all properties of the store.
     */
    void deleteAllProperties() throws ConfigException;
}
