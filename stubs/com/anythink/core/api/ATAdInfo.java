// Stand-in for the ad SDK's ad info; no ad network is reached.
package com.anythink.core.api;

/**
 * Empty here, unlike the SDK's ATAdInfo, which carries details of the shown ad.
 */
public class ATAdInfo {
}
