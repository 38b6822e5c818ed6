/*
 * Acts as a single-method function object whose byte caseId picks one of many unrelated behaviours
 * inside invoke. Depending on the case, it registers Koin bean definitions on a Module, flags a
 * builder, pads strings, reads night mode from Android Resources, or turns a TextInputRequest's
 * cursor into a MoveCursorCommand. Other cases rebuild a TextFieldScrollerPosition from a saved
 * list, split styled placement items, step an animation-like FlowOwner after notifying its
 * listener, render a KTypeProjection, and box or unbox float and int values. No state is shared
 * between calls; caseId is fixed at construction.
 */
package unnamed;

import android.content.res.Resources;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.text.TextFieldScrollerPosition;

import com.platform.widget.data.local.TrendCodecKt;
import com.platform.widget.domain.model.TrendPoint;

import io.ktor.http.URLUtilsKt;

import java.util.List;

import kotlin.Pair;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

public final class ActionDispatcher implements ObjectFunction {
    /**
     * Chooses the branch of invoke; values without an explicit case (29 and above, or negative)
     * fall to the default unboxing branch.
     */
    public final byte caseId;

    /**
     * The argument is ignored; this constructor always selects case 24, the type projection
     * renderer.
     */
    public ActionDispatcher(ReferencedType referencedType) {
        this.caseId = (byte) 24;
    }

    public ActionDispatcher(byte b) {
        this.caseId = b;
    }

    /**
     * The input type depends on caseId and is cast without checks, so a mismatched argument throws
     * ClassCastException. Branches that only cause side effects return the Unit instance.
     */
    @Override // unnamed.ObjectFunction
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.caseId) {
            case 0:
                return unit;
            case 1:
                Module module = (Module) obj;
                // getClass() on a null reference throws NullPointerException, so a null module
                // fails here before anything is registered.
                module.getClass();
                BindingFactory bindingFactory = new BindingFactory((byte) 24);
                StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind factoryKind = Kind.Factory;
                KClass componentKey = TypeKeyFactory.keyOf(ScopedComponent.class);
                EmptyTypeList noSecondaryTypes = EmptyTypeList.INSTANCE;
                // Builds a factory-kind definition for ScopedComponent in the root scope with no
                // qualifier and no secondary types, so each lookup creates a fresh instance from
                // BindingFactory.
                BeanDefinition definition = new BeanDefinition<>(rootQualifier, componentKey, null, bindingFactory, factoryKind, noSecondaryTypes);
                FactoryInstanceFactory factory = new FactoryInstanceFactory<>(definition);
                // Indexing by primary type is what makes the factory resolvable from the module; a
                // definition only wrapped in KoinDefinition would not be found.
                module.indexPrimaryType(factory);
                new KoinDefinition<>(module, factory);
                return unit;
            case 2:
                TypeProjectionBuilder typeProjectionBuilder = (TypeProjectionBuilder) obj;
                typeProjectionBuilder.getClass();
                // Only turns the enabled flag on; it never resets it to false.
                typeProjectionBuilder.enabled = true;
                return unit;
            case 3:
                String str = (String) obj;
                str.getClass();
                // Blank strings shorter than two characters become two spaces; a blank string of
                // length two or more, such as four spaces, is returned unchanged.
                if (StringExtensions.isBlank(str)) {
                    return str.length() >= 2 ? str : "  ";
                }
                // Non-blank input gets two leading spaces, so "ab" becomes "  ab".
                return "  ".concat(str);
            case 4:
                PropertyBag propertyBag = (PropertyBag) obj;
                propertyBag.set(PropertyKeys.key, Boolean.TRUE);
                return unit;
            case 5:
                Resources resources = (Resources) obj;
                resources.getClass();
                // Masks uiMode with the night-mode bits (48) and compares them with the night-yes
                // value (32), so it is true only when the configuration says night mode is on.
                return (resources.getConfiguration().uiMode & 48) == 32;
            case 6:
                ((Integer) obj).intValue();
                return EmptyResult.INSTANCE;
            case 7:
                TextInputRequest textInputRequest = (TextInputRequest) obj;
                String str2 = textInputRequest.value.text;
                // The low 32 bits of the packed selection hold the cursor offset used below.
                int cursor = (int) (textInputRequest.selection & 4294967295L);
                int codePointStart;
                // At offset 0 there is nothing before the cursor, so the result is null.
                if (cursor > 0) {
                    BreakFinder breakFinder = CharBufferCharSequence.breakFinder();
                    if (breakFinder == null) {
                        codePointStart = Character.offsetByCodePoints(str2, cursor, -1);
                    } else {
                        // Searches from cursor - 1 for the start of the preceding break unit; a
                        // negative result means the finder found none.
                        codePointStart = breakFinder.findStart(cursor - 1, str2);
                        if (codePointStart < 0) {
                            // fall back to a plain code point step
                            codePointStart = Character.offsetByCodePoints(str2, cursor, -1);
                        }
                    }
                } else {
                    codePointStart = -1;
                }
                MoveCursorCommand moveCursorCommand;
                if (codePointStart != -1) {
                    // The first argument is how far back the preceding unit starts: with the
                    // cursor at 5 and a surrogate pair starting at 3, the command is (2, 0).
                    moveCursorCommand = new MoveCursorCommand(((int) (textInputRequest.selection & 4294967295L)) - codePointStart, 0);
                } else {
                    moveCursorCommand = null;
                }
                return moveCursorCommand;
            case 8:
                TextInputRequest textInputRequest2 = (TextInputRequest) obj;
                String str3 = textInputRequest2.value.text;
                long j2 = textInputRequest2.selection;
                // A return value of -1 means no position was found, and the command is null.
                int findPrevious = CharBufferCharSequence.findPrevious((int) (j2 & 4294967295L), str3);
                MoveCursorCommand moveCursorCommand2;
                if (findPrevious != -1) {
                    // The distance is placed in the second argument: with the cursor at 5 and a
                    // found position of 8, the command is (0, 3).
                    moveCursorCommand2 = new MoveCursorCommand(0, findPrevious - ((int) (textInputRequest2.selection & 4294967295L)));
                } else {
                    moveCursorCommand2 = null;
                }
                return moveCursorCommand2;
            case 9:
                TextInputRequest textInputRequest3 = (TextInputRequest) obj;
                Number startOffset = textInputRequest3.getStartOffset();
                MoveCursorCommand moveCursorCommand3;
                // A null start offset yields null; otherwise the distance back to that offset goes
                // in the first argument, for example cursor 10 and start 4 give (6, 0).
                if (startOffset != null) {
                    int intValue = startOffset.intValue();
                    long j3 = textInputRequest3.selection;
                    moveCursorCommand3 = new MoveCursorCommand(((int) (j3 & 4294967295L)) - intValue, 0);
                } else {
                    moveCursorCommand3 = null;
                }
                return moveCursorCommand3;
            case 10:
                TextInputRequest textInputRequest4 = (TextInputRequest) obj;
                Number endOffset = textInputRequest4.getEndOffset();
                MoveCursorCommand moveCursorCommand4;
                // The distance forward to the end offset goes in the second argument; for example,
                // cursor 4 and end 9 give (0, 5).
                if (endOffset != null) {
                    int intValue2 = endOffset.intValue();
                    long j4 = textInputRequest4.selection;
                    moveCursorCommand4 = new MoveCursorCommand(0, intValue2 - ((int) (j4 & 4294967295L)));
                } else {
                    moveCursorCommand4 = null;
                }
                return moveCursorCommand4;
            case 11:
                TextInputRequest textInputRequest5 = (TextInputRequest) obj;
                Number previousOffset = textInputRequest5.getPreviousOffset();
                MoveCursorCommand moveCursorCommand5;
                // Same shape as case 9, but measured to the previous offset.
                if (previousOffset != null) {
                    int intValue3 = previousOffset.intValue();
                    long j5 = textInputRequest5.selection;
                    moveCursorCommand5 = new MoveCursorCommand(((int) (j5 & 4294967295L)) - intValue3, 0);
                } else {
                    moveCursorCommand5 = null;
                }
                return moveCursorCommand5;
            case 12:
                TextInputRequest textInputRequest6 = (TextInputRequest) obj;
                Number nextOffset = textInputRequest6.getNextOffset();
                MoveCursorCommand moveCursorCommand6;
                // Same shape as case 10, but measured to the next offset.
                if (nextOffset != null) {
                    int intValue4 = nextOffset.intValue();
                    long j6 = textInputRequest6.selection;
                    moveCursorCommand6 = new MoveCursorCommand(0, intValue4 - ((int) (j6 & 4294967295L)));
                } else {
                    moveCursorCommand6 = null;
                }
                return moveCursorCommand6;
            case 13:
                List list = (List) obj;
                // Expects a list whose index 0 is a Float offset and whose index 1 is a Boolean;
                // true selects Vertical and false selects Horizontal.
                Object obj3 = list.get(1);
                obj3.getClass();
                Orientation orientation = ((Boolean) obj3).booleanValue() ? Orientation.Vertical : Orientation.Horizontal;
                Object obj2 = list.get(0);
                obj2.getClass();
                return new TextFieldScrollerPosition(orientation, ((Float) obj2).floatValue());
            case 14:
                return unit;
            case 15:
                return unit;
            case 16:
                return unit;
            case 17:
                return unit;
            case 18:
                return unit;
            case 19:
                return unit;
            case 20:
                PlacementItem placementItem = (PlacementItem) obj;
                Object item = placementItem.item;
                // Splitting happens only when the item holds a placement with at least one of its
                // four fields set.
                if (item instanceof ValueHolder) {
                    Placement placement = ((ValueHolder) item).getPlacement();
                    if (placement != null && (placement.style != null || placement.second != null || placement.third != null || placement.fourth != null)) {
                        Object item2 = placementItem.item;
                        item2.getClass();
                        Placement placement2 = ((ValueHolder) item2).getPlacement();
                        TextStyleData style;
                        if (placement2 == null || (style = placement2.style) == null) {
                            // When the placement has no style, an all-default TextStyleData is
                            // used so that the second item still carries a style.
                            style = new TextStyleData(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535);
                        }
                        // Returns the original item followed by a copy spanning the same start and
                        // end with the placement's style.
                        return ColorTokens.of(new PlacementItem[]{placementItem, new PlacementItem(placementItem.start, placementItem.end, style)});
                    }
                }
                // Every other item is returned alone in a one-element collection.
                return ColorTokens.of(new PlacementItem[]{placementItem});
            case 21:
                ((PropertyBag) obj).set(PropertyKeys.CLEAR_ACTION, unit);
                return unit;
            case 22:
                FlowOwner flowOwner = (FlowOwner) obj;
                // The time is captured before the listener runs, so a change made by the listener
                // can be detected afterwards.
                long j8 = flowOwner.timeMs;
                FlowListener listener = flowOwner.listener;
                if (listener != null) {
                    listener.notify(flowOwner, StackTraces.UPDATE, flowOwner.extra);
                }
                long j9 = flowOwner.timeMs;
                // If the listener left the time unchanged, nothing further happens.
                if (j8 != j9) {
                    PendingState pendingState = flowOwner.pending;
                    if (pendingState != null) {
                        // A deadline after the new time rewinds to the start. Otherwise the time
                        // is recorded, and when there is no handle the remaining time is
                        // recomputed; for example, time 1000 and curve value 0.25 at 0 give 750.
                        if (pendingState.deadline > j9) {
                            flowOwner.rewindToStart();
                        } else {
                            pendingState.lastTime = j9;
                            if (pendingState.handle == null) {
                                pendingState.remaining = KeyMapHolder.roundToLong(flowOwner.timeMs * (1.0d - pendingState.curve.getValue(0)));
                            }
                        }
                    } else if (j9 != 0) {
                        flowOwner.advance();
                    }
                }
                return unit;
            case 23:
                return TrendCodecKt.formatTrendPoint((TrendPoint) obj);
            case 24:
                KTypeProjection typeProjection = (KTypeProjection) obj;
                typeProjection.getClass();
                KVariance variance = typeProjection.getVariance();
                // A null variance marks a star projection, rendered as "*".
                if (variance == null) {
                    return "*";
                }
                KType type = typeProjection.getType();
                ReferencedType referencedType = type instanceof ReferencedType ? (ReferencedType) type : null;
                String typeString = referencedType != null ? referencedType.render(true) : String.valueOf(type);
                // KVariance ordinals are INVARIANT 0, IN 1 and OUT 2; invariant types render bare,
                // and the other two get an "in " or "out " prefix.
                int ordinal = variance.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            return "out ".concat(typeString);
                        }
                        // Reached only for an unknown ordinal; no string is produced.
                        Branches.noMatch();
                        return null;
                    }
                    return "in ".concat(typeString);
                }
                return typeString;
            case 25:
                return UrlQueryParameters.format((Pair) obj);
            case 26:
                Module module2 = (Module) obj;
                module2.getClass();
                // Registers six root-scope definitions: singletons for CoreStore, CoreClient and
                // CoreCache, then factories for StoreReader, StoreWriter and StoreController, each
                // built by a SourceFactoryImpl with its own case byte.
                SourceFactoryImpl sourceFactoryImpl = new SourceFactoryImpl((byte) 11);
                ScopeRegistry.Companion companion = ScopeRegistry.Companion;
                StringQualifier qualifier2 = companion.getRootScopeQualifier();
                Kind kind = Kind.Singleton;
                KClass keyOf = TypeKeyFactory.keyOf(CoreStore.class);
                EmptyTypeList emptyTypes = EmptyTypeList.INSTANCE;
                SingleInstanceFactory instanceFactory = MiscUtils.createSingleInstance(new BeanDefinition<>(qualifier2, keyOf, null, sourceFactoryImpl, kind, emptyTypes), module2);
                // When the module is marked created-at-start, each singleton is also queued so
                // that it is built eagerly on startup.
                if (module2.get_createdAtStart()) {
                    module2.prepareForCreationAtStart(instanceFactory);
                }
                new KoinDefinition<>(module2, instanceFactory);
                SourceFactoryImpl sourceFactoryImpl2 = new SourceFactoryImpl((byte) 12);
                SingleInstanceFactory instanceFactory2 = MiscUtils.createSingleInstance(new BeanDefinition<>(companion.getRootScopeQualifier(), TypeKeyFactory.keyOf(CoreClient.class), null, sourceFactoryImpl2, kind, emptyTypes), module2);
                if (module2.get_createdAtStart()) {
                    module2.prepareForCreationAtStart(instanceFactory2);
                }
                new KoinDefinition<>(module2, instanceFactory2);
                SourceFactoryImpl sourceFactoryImpl3 = new SourceFactoryImpl((byte) 13);
                SingleInstanceFactory instanceFactory3 = MiscUtils.createSingleInstance(new BeanDefinition<>(companion.getRootScopeQualifier(), TypeKeyFactory.keyOf(CoreCache.class), null, sourceFactoryImpl3, kind, emptyTypes), module2);
                if (module2.get_createdAtStart()) {
                    module2.prepareForCreationAtStart(instanceFactory3);
                }
                new KoinDefinition<>(module2, instanceFactory3);
                SourceFactoryImpl sourceFactoryImpl4 = new SourceFactoryImpl((byte) 14);
                StringQualifier qualifier3 = companion.getRootScopeQualifier();
                // The last three definitions use the factory kind and are indexed by primary type
                // instead of being created as singletons.
                Kind kind2 = Kind.Factory;
                BeanDefinition definition4 = new BeanDefinition<>(qualifier3, TypeKeyFactory.keyOf(StoreReader.class), null, sourceFactoryImpl4, kind2, emptyTypes);
                FactoryInstanceFactory factoryInstanceFactory3 = new FactoryInstanceFactory<>(definition4);
                module2.indexPrimaryType(factoryInstanceFactory3);
                new KoinDefinition<>(module2, factoryInstanceFactory3);
                SourceFactoryImpl sourceFactoryImpl5 = new SourceFactoryImpl((byte) 15);
                BeanDefinition definition5 = new BeanDefinition<>(companion.getRootScopeQualifier(), TypeKeyFactory.keyOf(StoreWriter.class), null, sourceFactoryImpl5, kind2, emptyTypes);
                FactoryInstanceFactory factoryInstanceFactory4 = new FactoryInstanceFactory<>(definition5);
                module2.indexPrimaryType(factoryInstanceFactory4);
                new KoinDefinition<>(module2, factoryInstanceFactory4);
                SourceFactoryImpl sourceFactoryImpl6 = new SourceFactoryImpl((byte) 16);
                BeanDefinition definition6 = new BeanDefinition<>(companion.getRootScopeQualifier(), TypeKeyFactory.keyOf(StoreController.class), null, sourceFactoryImpl6, kind2, emptyTypes);
                FactoryInstanceFactory factoryInstanceFactory5 = new FactoryInstanceFactory<>(definition6);
                module2.indexPrimaryType(factoryInstanceFactory5);
                new KoinDefinition<>(module2, factoryInstanceFactory5);
                return unit;
            case 27:
                // Cases 27 and 28 wrap a Float or an Integer into ZeroFloatSeries; an int is
                // widened to float first.
                return new ZeroFloatSeries(((Float) obj).floatValue());
            case 28:
                return new ZeroFloatSeries((float) ((Integer) obj).intValue());
            default:
                // Converts the stored float back with a cast that truncates toward zero: 2.9
                // becomes 2 and -2.9 becomes -2.
                return (int) ((ZeroFloatSeries) obj).value;
        }
    }
}
