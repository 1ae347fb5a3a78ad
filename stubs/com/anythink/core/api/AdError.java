// Stand-in for the ad SDK's ad error; no ad network is reached.
package com.anythink.core.api;

/**
 * Empty here, unlike the SDK's AdError, which reports an error code and description.
 */
public class AdError {
}
