package com.mivorio.dev660614.app744939;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GlideConfigurationTest {

    /** Glide, the host, finds the module in the manifest and hands it its builder as it builds itself. */
    @Test
    public void glideBuiltForTheAppDecodesInFullColour() {
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        // Called by reflection. PREFER_ARGB_8888 asks for 32-bit pixels instead of RGB_565.
        assertEquals(DecodeFormat.PREFER_ARGB_8888, ReflectionHelpers.callInstanceMethod(glide, "getDecodeFormat"));
    }
}
