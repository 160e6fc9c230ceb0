package com.sf.network.http.engine;

/** A failure inside the engine, with its {@link EngineError}. */
public class EngineException extends Exception {

    public final EngineError engineError;

    public EngineException(EngineError engineError, String message) {
        super(message);
        this.engineError = engineError;
    }

    public EngineException(EngineError engineError, String message, Throwable cause) {
        super(message, cause);
        this.engineError = engineError;
    }
}
