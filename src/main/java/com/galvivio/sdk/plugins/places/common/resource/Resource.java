/*
 * Wraps a value with a load status and an optional message, built only through the three factory
 * methods: loading and error may carry null data, success expects data, and only error sets a
 * message.
 */
package com.galvivio.sdk.plugins.places.common.resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Resource<T> {

  public ResourceStatus status;

  @Nullable
  public T data;

  @Nullable
  public String message;

  private Resource(ResourceStatus status, @Nullable T data, @Nullable String message) {
    this.status = status;
    this.data = data;
    this.message = message;
  }

  public static <T> Resource<T> loading(@Nullable T data) {
    return new Resource<>(ResourceStatus.LOADING, data, null);
  }

  public static <T> Resource<T> success(@NonNull T data) {
    return new Resource<>(ResourceStatus.SUCCESS, data, null);
  }

  public static <T> Resource<T> error(@NonNull String msg, @Nullable T data) {
    return new Resource<>(ResourceStatus.ERROR, data, msg);
  }
}
