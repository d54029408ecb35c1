/*
 * Empty marker interface; it declares no methods, so implementing it adds no behavior.
 */
package com.project.renrenlexiang.base.interfaces.destroy;

public interface IDestroy {
}
