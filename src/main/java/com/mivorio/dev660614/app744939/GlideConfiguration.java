package com.mivorio.dev660614.app744939;

import com.bumptech.glide.d.a;
import com.bumptech.glide.f_2;

public class GlideConfiguration implements a {
    @Override
    public void a(f_2 builder) {
        // Decodes images in full 32-bit colour instead of Glide's lower-memory default format.
        builder.g = com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;
    }
}
