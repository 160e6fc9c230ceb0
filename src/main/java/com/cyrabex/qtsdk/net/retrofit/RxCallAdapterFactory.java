/*
 * Wraps the stock RxJava2 call adapter so that the Observables it returns report failures as
 * SdkException subtypes. get asks the inner factory for an adapter and wraps it. adapt lets the
 * inner adapter build the Observable and then appends an error handler that converts the
 * throwable. Only errors raised by the call itself are converted; operators that a caller chains
 * after adapt pass their own exceptions through unchanged.
 */
package com.cyrabex.qtsdk.net.retrofit;

import com.cyrabex.qtsdk.exception.base.ConnectionException;
import com.cyrabex.qtsdk.exception.base.NetworkException;
import com.cyrabex.qtsdk.exception.base.ResponseException;
import com.cyrabex.qtsdk.exception.base.SdkException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * RxJava2异常处理适配器
 */
public class RxCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory rxAdapterFactory;

    private RxCallAdapterFactory() {
        rxAdapterFactory = RxJava2CallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new RxCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // The cast assumes the inner adapter yields an Observable, which matches the Observable
        // return types declared by TradeApi and UserApi.
        CallAdapter<?, Observable<?>> callAdapter = (CallAdapter<?, Observable<?>>) rxAdapterFactory.get(returnType, annotations, retrofit);
        return new RxCallAdapter<>(callAdapter);
    }

    private static class RxCallAdapter<R> implements CallAdapter<R, Observable<?>> {
        private final CallAdapter<R, Observable<?>> delegate;

        private RxCallAdapter(CallAdapter<R, Observable<?>> delegate) {
            this.delegate = delegate;
        }

        private ObservableSource resumeWithError(Throwable throwable) {
            return Observable.error(toApiException(throwable));
        }

        /**
         * Checked in order: an HttpException becomes a NetworkException with the HTTP status
         * message, any IOException becomes a ConnectionException, and anything else becomes a
         * ResponseException; the original throwable is passed along with each.
         */
        private SdkException toApiException(Throwable throwable) {
            SdkException error;

            if (throwable instanceof HttpException) {
                HttpException exception = (HttpException) throwable;
                error = new NetworkException(throwable, exception.message());
            } else if (throwable instanceof IOException) {
                error = new ConnectionException(throwable, throwable.getMessage());
            } else {
                error = new ResponseException(throwable, throwable.getMessage());
            }

            return error;
        }

        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @Override
        public Observable<?> adapt(Call<R> call) {
            return delegate.adapt(call)
                    .onErrorResumeNext((Throwable throwable) -> resumeWithError(throwable));
        }
    }

}
