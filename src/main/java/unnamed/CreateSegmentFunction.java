/*
 * Two-argument function object that builds a new SemaphoreSegment from an id and the previous
 * segment, carrying the target method's name and signature as metadata.
 */
package unnamed;

public final class CreateSegmentFunction extends BaseCallable implements BinaryFunction {
    /**
     * Single shared instance, whose arity of 2 matches invoke's two arguments.
     */
    public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction(2, SemaphoreSegmentFactory.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object idValue, Object previousValue) {
        // The id arrives boxed, so any Number is accepted and narrowed to a long.
        long id = ((Number) idValue).longValue();
        SemaphoreSegment previous = (SemaphoreSegment) previousValue;
        // Reading the constant makes sure the factory class is initialised first
        int segmentSize = SemaphoreSegmentFactory.SEGMENT_SIZE;
        return new SemaphoreSegment(id, previous, 0);
    }

    public CreateSegmentFunction(int arity, Class<?> owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
