/*
 * Subclasses FramesArtProvider with no overrides, inheriting all its behaviour unchanged.
 */
package com.ixvalor.atom.iconpack;

import dev.jahir.frames.muzei.FramesArtProvider;

public final class MuzeiService extends FramesArtProvider {
}
