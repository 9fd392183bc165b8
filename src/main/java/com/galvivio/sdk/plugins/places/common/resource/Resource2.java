package com.galvivio.sdk.plugins.places.common.resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A value paired with its status. Instances come only from the factories: error sets the message,
 * while loading and success leave it null. Data may go with loading or error.
 */
public class Resource2<T> {

  public ResourceStatus status;

  @Nullable
  public T data;

  @Nullable
  public String message;

  private Resource2(ResourceStatus status, @Nullable T data, @Nullable String message) {
    this.status = status;
    this.data = data;
    this.message = message;
  }

  public static <T> Resource2<T> loading(@Nullable T data) {
    return new Resource2<>(ResourceStatus.LOADING, data, null);
  }

  public static <T> Resource2<T> success(@NonNull T data) {
    return new Resource2<>(ResourceStatus.SUCCESS, data, null);
  }

  public static <T> Resource2<T> error(@NonNull String msg, @Nullable T data) {
    return new Resource2<>(ResourceStatus.ERROR, data, msg);
  }
}
