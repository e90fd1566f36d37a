package com.bumptech.glide;

import com.bumptech.glide.load.DecodeFormat;

/**
 * Stand-in for Glide's builder under the name that GlideConfiguration is handed: the options that
 * a module may set before Glide is built.
 */
public final class f_2 {
    /** The format in which Glide decodes images. */
    public DecodeFormat g = DecodeFormat.DEFAULT;
}
