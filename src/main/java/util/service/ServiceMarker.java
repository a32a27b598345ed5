/*
 * Defines a Hilt component carrying the javax Singleton scope; it declares no members.
 */
package util.service;

import dagger.hilt.DefineComponent;

@DefineComponent
@javax.inject.Singleton
public interface ServiceMarker {
}
