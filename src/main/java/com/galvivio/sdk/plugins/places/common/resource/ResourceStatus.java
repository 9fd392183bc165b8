package com.galvivio.sdk.plugins.places.common.resource;

/**
 * Status of a Resource. Only ERROR is created with a message.
 */
public enum ResourceStatus {
  SUCCESS,
  LOADING,
  ERROR
}
