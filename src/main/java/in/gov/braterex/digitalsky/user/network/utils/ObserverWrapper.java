/*
 * Turns LiveData emissions of Resource into calls on a Callbacks implementation. Both wrapper
 * classes build one Observer in their constructor and send every value through the shared dispatch
 * method, so the status handling and the session-expiry check live in one place. The event wrapper
 * first unwraps an Event, so a value delivered again after a configuration change is dropped, and
 * it records the resource's code before dispatching. Subclasses supply loading, error and success,
 * and the caller registers getObserver() on the LiveData.
 */
package in.gov.braterex.digitalsky.user.network.utils;

import androidx.lifecycle.Observer;

import in.gov.braterex.digitalsky.user.network.vo.Resource;
import in.gov.braterex.digitalsky.user.utils.ApiUtils;

/**
 * Observers of backend resources: each Resource is dispatched by its status to loading, error or
 * success; an expired session goes to the handler instead of error.
 */
public final class ObserverWrapper {

    private ObserverWrapper() {
    }

    /**
     * A null resource is ignored, so no callback runs for it. An ERROR whose code equals
     * ApiUtils.TOKEN_EXPIRED_CODE_INT goes to handler.sessionExpired, with a null message replaced
     * by an empty string. Without a handler, the same error falls through to callbacks.error.
     */
    static <T> void dispatch(Resource<T> resource, IProgressAndMessageHandler handler, Callbacks<T> callbacks) {
        if (resource == null) {
            return;
        }
        switch (resource.getStatus()) {
            case LOADING:
                callbacks.loading(resource.getData());
                break;
            case SUCCESS:
                callbacks.success(resource.getData());
                break;
            case ERROR:
                Integer code = resource.getCode();
                if (code != null && code == ApiUtils.TOKEN_EXPIRED_CODE_INT && handler != null) {
                    handler.sessionExpired(resource.getMessage() == null ? "" : resource.getMessage());
                } else {
                    callbacks.error(resource.getMessage(), resource.getData(), resource.getEx());
                }
                break;
        }
    }

    /**
     * Implemented by both wrappers; dispatch calls exactly one of these for each non-null
     * resource, chosen by its status.
     */
    interface Callbacks<T> {
        void loading(T data);

        void error(String msg, T data, Throwable ex);

        void success(T data);
    }

    /** Observes a plain Resource. */
    public abstract static class ResourceWrapper<T> implements Callbacks<T> {
        private final IProgressAndMessageHandler handler;
        private final Observer<Resource<T>> observer;

        public ResourceWrapper(String tag, IProgressAndMessageHandler handler) {
            this.handler = handler;
            this.observer = resource -> dispatch(resource, handler, this);
        }

        public Observer<Resource<T>> getObserver() {
            return observer;
        }

        public abstract void loading(T data);

        public abstract void error(String msg, T data, Throwable ex);

        public abstract void success(T data);
    }

    /** Observes a Resource wrapped in an Event: each one is handled once. */
    public abstract static class EventResourceWrapper<T> implements Callbacks<T> {
        private final IProgressAndMessageHandler handler;
        private final Observer<Event<Resource<T>>> observer;
        private Integer errorCode;

        public EventResourceWrapper(String tag, IProgressAndMessageHandler handler) {
            this.handler = handler;
            this.observer = event -> {
                if (event != null) {
                    // Returns null once the event has been handled; dispatch then does nothing and
                    // errorCode keeps its earlier value.
                    Resource<T> resource = event.getContentIfNotHandled();
                    if (resource != null) errorCode = resource.getCode();
                    dispatch(resource, handler, this);
                }
            };
        }

        /** The code of the last resource dispatched (the HTTP or mapped server error code), or null. */
        public Integer getErrorCode() {
            return errorCode;
        }

        public Observer<Event<Resource<T>>> getObserver() {
            return observer;
        }

        public abstract void loading(T data);

        public abstract void error(String msg, T data, Throwable ex);

        public abstract void success(T data);
    }
}
