/*
 * Builds a value from two providers on every get() call, with the combination picked by opKind.
 * Kind 0 joins content and style into StyledContent, and any other value joins two progress
 * sources into a ProgressFallback.
 */
package unnamed;

public final class PairProvider implements Provider {
    public final byte opKind; // Type discriminator
    public final Provider firstProvider; // First provider
    public final Provider secondProvider; // Second provider

    public PairProvider(Provider first, Provider second, byte opKind) {
        this.opKind = opKind;
        this.firstProvider = first;
        this.secondProvider = second;
    }

    @Override
    public Object get() {
        byte opKind = this.opKind;
        Provider secondProvider = this.secondProvider;
        Provider firstProvider = this.firstProvider;

        // Both providers are asked again on each call, first then second, so nothing is cached
        // here.
        switch (opKind) {
            case 0:{
                // The casts depend on opKind, so providers paired with the wrong kind fail with
                // ClassCastException.
                ContentSource content=(ContentSource) firstProvider.get();
                StyleSource style=(StyleSource) secondProvider.get();
                return new StyledContent(content,style);
            }
            default:{
                ProgressSource firstProgress = (ProgressSource) firstProvider.get();
                ProgressSource secondProgress = (ProgressSource) secondProvider.get();
               return new ProgressFallback(firstProgress,secondProgress);
            }
        }
    }


}
