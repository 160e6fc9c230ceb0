package com.cyrabex.qtsdk.usecase;

/**
 * The use case, which contains the business logic, that the SDK provides.
 *
 */

public abstract class UseCase {
}
