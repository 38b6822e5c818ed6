/*
 * A modifier node that keeps its shared-element record and its ColorValue style in
 * MutableStateHolder wrappers, next to a fixed SharedElementScope. updateBounds compares the
 * incoming record with the stored one, passes the three packed values and a changed flag to
 * SharedElementBounds.update, then stores the new record. resolveLayout reads the scope's packed
 * state values and the record's element state. It returns EmptyModifierNode.INSTANCE only when the
 * layout owner has coordinates.
 */
package unnamed;

public final class SharedBoundsModifierNode extends ModifierNode2 {
    public final MutableStateHolder currentBounds;
    public final MutableStateHolder currentStyle;
    public final SharedElementScope scope;

    public SharedBoundsModifierNode(SharedElementScope sharedElementScope, SharedElementRecord sharedElementRecord, ColorValue colorValue) {
        this.scope = sharedElementScope;
        this.currentBounds = AppHelpers.wrapInStateHolder(sharedElementRecord);
        this.currentStyle = AppHelpers.wrapInStateHolder(colorValue);
    }

    @Override
    public final ModifierNode2 resolveLayout() {
        SharedElementScope sharedElementScope = this.scope;
        LayoutMath.scale(PackedValue.combine(((PackedValue) ((MutableStateHolder) sharedElementScope.primaryValue).getValue()).packed, ((PackedValue) ((MutableStateHolder) sharedElementScope.secondaryValue).getValue()).packed),
                ((PackedScale) ((MutableStateHolder) sharedElementScope.scaleValue).getValue()).packed);
        SharedElementState elementState = ((SharedElementRecord) this.currentBounds.getValue()).elementState;
        BoundsSnapshot snapshot = (BoundsSnapshot) elementState.sharedBounds().boundsState.getValue();
        elementState.sharedBounds();
        LayoutCoordinatesHandle coordinates = elementState.layoutOwner().node.coordinates;
        // A null coordinates handle leads to ErrorUtils.failState with the message below instead
        // of returning a node.
        if (coordinates != null) {
            PositionUtils.convert(coordinates.position());
            // Throws NullPointerException if the bounds state holds no snapshot.
            snapshot.getClass();
            return EmptyModifierNode.INSTANCE;
        }
        ErrorUtils.failState("Error: Uninitialized LayoutCoordinates. Please make sure when using the SharedTransitionScope composable function, the modifier passed to the child content is being used, or use SharedTransitionLayout instead.");
        return null;
    }

    @Override
    public final boolean isTransitionSupported() {
        return true;
    }

    @Override
    public final ModifierNode2 updateBounds(TransitionContext context, SharedElementRecord sharedElementRecord, long firstPacked, long secondPacked, long thirdPacked) {
        MutableStateHolder bounds = this.currentBounds;
        // This comparison must run before setValue below; if the order were reversed, changed
        // would be computed against the record just stored.
        boolean changed = !Equality.areEqual((SharedElementRecord) bounds.getValue(), sharedElementRecord);
        SharedElementBounds.update(this.scope, firstPacked, secondPacked, thirdPacked, changed);
        bounds.setValue(sharedElementRecord);
        return this;
    }

    @Override
    public final SharedElementScope getScope() {
        return this.scope;
    }

    @Override
    public final ColorValue getStyle() {
        // Reads through the same state holder that setStyle writes to.
        return (ColorValue) this.currentStyle.getValue();
    }

    @Override
    public final void setStyle(ColorValue colorValue) {
        this.currentStyle.setValue(colorValue);
    }
}
