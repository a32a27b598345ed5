package util.service;

import util.meta.Marker2;

@Marker2
@util.tags.Tag
public interface ServiceMarker {
}
