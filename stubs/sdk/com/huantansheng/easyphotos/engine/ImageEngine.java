package com.huantansheng.easyphotos.engine;

/**
 * Stand-in for EasyPhotos' image engine, the album's thumbnail loader. The stand-in's album is
 * the system's image chooser, which draws its own thumbnails, so nothing is called on it.
 */
public interface ImageEngine {
}
