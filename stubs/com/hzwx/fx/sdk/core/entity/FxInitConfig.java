package com.hzwx.fx.sdk.core.entity;

/**
 * Stand-in for the publishing SDK's init options (not served): the demo sets none.
 */
public class FxInitConfig {
}
