/*
 * Action over a CryptographyRegistry whose behavior depends on kind. Kind 0 sorts the
 * registrations map's entries with a comparator and returns a list of their resolved providers.
 * Any other kind reads the registry's lazily built provider list and reduces it to one provider:
 * the sole entry, or a CompositeProvider when there are several.
 */
package unnamed;

import dev.whyoleg.cryptography.CryptographyProvider;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProviderListSupplier implements Action {
	public final byte kind;
	public final CryptographyRegistry registry;

	public ProviderListSupplier(CryptographyRegistry registry, byte kind) {
		this.kind = kind;
		this.registry = registry;
	}

	@Override
	public final Object invoke() {
		byte kind = this.kind;
		CryptographyRegistry registry = this.registry;
		switch (kind) {
			case 0:
				{
					Iterable entries = (Iterable) CollectionUtils.sortedWith((Iterable) ((LinkedHashMap) registry.registrations).entrySet(),
						new NodeComparator((byte) 8));
					ArrayList providers = new ArrayList<>(IterableUtils.sizeOrDefault(entries, 10));
					for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
						// Each registration value is a LazyValue, and getValue yields the
						// CryptographyProvider stored in the result.
						providers.add((CryptographyProvider) ((LazyValue) entry.getValue()).getValue());
					}
					return providers;
				}
			default:
				{
					List value = (List) ((SynchronizedLazy) registry.providers).getValue();
					int size = value.size();
					CryptographyProvider provider;
					if (size != 0) {
						// Size 1 returns that provider itself, so no composite wrapper is made for
						// a single entry.
						provider = size != 1 ? new CompositeProvider(value) : (CryptographyProvider) CollectionUtils.first(value);
					} else {
						// With no providers the message goes to Preconditions.fail; the null
						// assigned after it is returned only if that call returns.
						Preconditions.fail("No providers registered. Please provide a dependency or register provider explicitly");
						provider = null;
					}
					return provider;
				}
		}
	}
}
