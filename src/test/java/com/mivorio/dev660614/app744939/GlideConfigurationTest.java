package com.mivorio.dev660614.app744939;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;

public class GlideConfigurationTest {

    /** Glide, the host, hands each module its builder before it builds itself. */
    @Test
    public void asksGlideToDecodeInFullColour() {
        f_2 builder = new f_2();
        new GlideConfiguration().a(builder);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, builder.g);
    }
}
