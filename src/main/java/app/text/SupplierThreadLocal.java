/*
 * A ThreadLocal that takes each thread's first value from the supplier, on that thread's first get
 * or after a remove.
 */
package app.text;

import java.util.function.Supplier;

public final class SupplierThreadLocal<T>
	extends ThreadLocal<T>
{
	public final Supplier<T> supplier;

	public SupplierThreadLocal(Supplier<T> supplier)
	{
		this.supplier = supplier;
	}

	@Override
	protected T initialValue()
	{
		return supplier.get();
	}
}
