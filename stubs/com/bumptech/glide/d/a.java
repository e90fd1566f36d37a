package com.bumptech.glide.d;

import com.bumptech.glide.f_2;

/**
 * Stand-in for Glide's module interface under the name that GlideConfiguration implements: Glide
 * hands each module its builder before it is built.
 */
public interface a {
    void a(f_2 builder);
}
