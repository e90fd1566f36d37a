package com.mivorio.dev660614.app744939;

/**
 * Stand-in for one of the ad networks that FallbackNetworkManager can fall back to: no ad SDK can
 * be had here, so it is the plain stand-in banner.
 */
final class TenthAdNetwork extends StandInAdNetwork {
}
