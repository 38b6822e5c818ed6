/*
 * Provides static helpers for a Compose-based UI: walkers that visit matching modifier nodes among
 * a node's ancestors or in its subtree, composables that emit a dismissable banner, a chip row, a
 * back button, a sign-in link and a full sign-in form, and small numeric, text-range, view and
 * reflection utilities. The three walkers share one scan: each modifier node whose kind set has
 * the tested bit is checked, aggregate nodes are expanded into their delegates through a
 * ListenerList stack that is created only when needed, and matching nodes go to a visitor whose
 * result can end the walk. Each composable follows the same restart-group protocol on
 * UiComposerImpl. It packs per-parameter change flags into an int, runs or skips its body based on
 * them, then stores a restart block that calls the function again with the same arguments. Text
 * ranges are two non-negative ints packed into one long, with start in the high 32 bits and end in
 * the low 32 bits.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;
import androidx.compose.ui.node.LayoutNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.CancellationException;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ImageResourcesKt;
import org.jetbrains.compose.resources.StringResource;
import org.jetbrains.compose.resources.StringResourcesKt;

public abstract class NodeUtils2 {
    public static ImageVector cachedIcon;
    public static Locale defaultLocale;

    /**
     * Walks upward from the modifier node just above source, first through the rest of source's
     * own chain and then through each ancestor layout node's chain, calling visitor on every
     * FieldSource whose traverseKey equals source's and whose runtime class is the same; visitor
     * returns a Boolean and false stops the whole walk at once. Layout nodes whose chain head
     * reports no 262144 bit in its aggregate child kind set are skipped without scanning their
     * chain.
     */
    public static final void visitLocalAncestors(FieldSource source, SuspendFunction1 visitor) {
        // An unattached node only produces a warning; the walk still runs, using whatever parent
        // and layout-node links the node has.
        if (!source.getNode().isAttached()) {
            Logger2.warn("visitAncestors called on an unattached node");
        }
        // The walk starts at the parent, so source itself is never passed to visitor.
        ModifierNode parent = source.getNode().getParent$ui();
        LayoutNode child = NodeChains.getLayoutNodeFor(source);
        while (child != null) {
            // The aggregate child kind set of the chain head summarizes the bits below it, so a
            // zero result here lets the whole chain of this layout node be skipped.
            if ((((ModifierNode) NodeChains.head(child)).getAggregateChildKindSet$ui() & 262144) != 0) {
                // Follows getParent$ui links until null, so this loop always leaves parent null
                // and the outer loop then moves to the next layout node up.
                for (; parent != null; parent = parent.getParent$ui()) {
                    if ((parent.getKindSet$ui() & 262144) != 0) {
                        ModifierNode next = parent;
                        // The pending-delegate stack is created lazily, only when an aggregate
                        // node has two or more qualifying delegates, so the common single-delegate
                        // case allocates nothing.
                        ListenerList listenerList = null;
                        while (next != null) {
                            if (next instanceof FieldSource) {
                                FieldSource inlineClassHelper = (FieldSource) next;
                                boolean proceed = true;
                                // Both conditions must hold: equal keys alone are not enough if
                                // the node is of a different class, and nodes that fail the test
                                // are passed over without stopping the walk.
                                if (ObjectUtils.equal(source.traverseKey(), inlineClassHelper.traverseKey())
                                        && source.getClass() == inlineClassHelper.getClass()) {
                                    proceed = (Boolean) visitor.invoke(inlineClassHelper);
                                }
                                if (!proceed) {
                                    return;
                                }
                            } else if ((next.getKindSet$ui() & 262144) != 0 && next instanceof AggregateNode) {
                                ModifierNode layoutNode = ((AggregateNode) next).child;
                                int count = 0;
                                // Walks the aggregate's delegate list through getChild$ui and
                                // counts only delegates that carry the 262144 bit.
                                for (; layoutNode != null; layoutNode = layoutNode.getChild$ui()) {
                                    if ((layoutNode.getKindSet$ui() & 262144) != 0) {
                                        count++;
                                        // The first qualifying delegate becomes next directly; if
                                        // it stays the only one, the scan continues with it and
                                        // the stack is not touched.
                                        if (count == 1) {
                                            next = layoutNode;
                                        } else {
                                            if (listenerList == null) {
                                                listenerList = new ListenerList(new ModifierNode[16]);
                                            }

                                            // On the second qualifying delegate, the first one
                                            // held in next is moved onto the stack and next is
                                            // cleared, so all delegates from then on are kept on
                                            // the stack. For example, with delegates A, B and C
                                            // the stack becomes A, B, C.
                                            if (next != null) {
                                                listenerList.add(next);
                                                next = null;
                                            }

                                            listenerList.add(layoutNode);
                                        }
                                    }
                                }
                                // Exactly one delegate means next already holds it, so the loop
                                // continues without popping from the stack.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // With zero or several delegates, the next node to scan comes from the
                            // pending stack; the while loop ends when NodeUtils.popFromList yields
                            // null.
                            next = NodeUtils.popFromList(listenerList);
                        }
                    }
                }
            }
            // After the current layout node's chain is done, moves to the parent layout node.
            child = child.getParent$ui_release();
            if (child != null) {
                NodeChain outerCoordinator2 = NodeChains.of(child);
                if (outerCoordinator2 != null) {
                    // The scan of an ancestor begins at its chain's outer node and, through
                    // getParent$ui, goes toward the head of that chain.
                    parent = (OuterModifierNode) outerCoordinator2.outer;
                    continue;
                }
            }
            // With no parent layout node or no chain for it, parent is cleared; the loop ends once
            // child is null.
            parent = null;
        }
    }

    /**
     * Depth-first walk below source using an explicit stack. For every FieldSource with the same
     * traverseKey and the same runtime class as source, the visitor returns a TraversalAction.
     * CancelTraversal ends the walk. SkipSubtreeAndContinueTraversal drops the rest of the current
     * entry and does not expand it. Any other action keeps scanning. Non-matching nodes count as
     * ContinueTraversal.
     */
    public static final void visitSubtreeIf(FieldSource source, SuspendFunction1 visitor) {
        ModifierNode node = (ModifierNode) source;
        if (!node.getNode().isAttached()) {
            Logger2.warn("visitSubtreeIf called on an unattached node");
        }
        // Stack of entries still to visit, starting with room for 16 nodes; it grows through
        // ListenerList.add as needed.
        ListenerList stack = new ListenerList(new ModifierNode[16]);
        // When source's node has a child in its own chain, the walk starts there. Otherwise
        // NodeUtils.pushToList seeds the stack from the node itself.
        ModifierNode candidate = node.getNode().getChild$ui();
        if (candidate == null) {
            NodeUtils.pushToList(stack, node.getNode());
        } else {
            stack.add(candidate);
        }
        traverseChildren:
        while (true) {
            // Entries are taken from the top of the stack, so the last entry pushed is visited
            // first, which makes the walk depth-first; an empty stack ends the method.
            int size = stack.size;
            if (size == 0) {
                return;
            }
            size--;
            ModifierNode entry = (ModifierNode) stack.removeAt(size);
            // If nothing from this entry onward carries the 262144 bit, the chain scan is skipped
            // and the entry is only expanded through pushToList.
            if ((entry.getAggregateChildKindSet$ui() & 262144) != 0) {
                // Scanning stops at the first node that is not attached, as well as at the end of
                // the chain.
                for (ModifierNode current = entry; current != null && current.isAttached(); current = current.getChild$ui()) {
                    if ((current.getKindSet$ui() & 262144) != 0) {
                        ModifierNode next = current;
                        ListenerList listenerList = null;
                        while (next != null) {
                            if (next instanceof FieldSource) {
                                FieldSource inlineClassHelper = (FieldSource) next;
                                TraversalAction traversalAction;
                                if (ObjectUtils.equal(source.traverseKey(), inlineClassHelper.traverseKey())
                                        && source.getClass() == inlineClassHelper.getClass()) {
                                    traversalAction = (TraversalAction) visitor.invoke(inlineClassHelper);
                                } else {
                                    traversalAction = TraversalAction.ContinueTraversal;
                                }

                                // Cancel returns at once, leaving any remaining stack entries
                                // unvisited.
                                if (traversalAction == TraversalAction.CancelTraversal) {
                                    return;
                                }

                                // Skip restarts the outer loop with the next stack entry, so
                                // pushToList is never called for the current entry and nothing
                                // below it is reached through it.
                                if (traversalAction == TraversalAction.SkipSubtreeAndContinueTraversal) {
                                    continue traverseChildren;
                                }
                            } else if ((next.getKindSet$ui() & 262144) != 0 && next instanceof AggregateNode) {
                                ModifierNode layoutNode = ((AggregateNode) next).child;
                                int count = 0;
                                for (; layoutNode != null; layoutNode = layoutNode.getChild$ui()) {
                                    if ((layoutNode.getKindSet$ui() & 262144) != 0) {
                                        count++;
                                        if (count == 1) {
                                            next = layoutNode;
                                        } else {
                                            if (listenerList == null) {
                                                listenerList = new ListenerList(new ModifierNode[16]);
                                            }

                                            if (next != null) {
                                                listenerList.add(next);
                                                next = null;
                                            }

                                            listenerList.add(layoutNode);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            next = NodeUtils.popFromList(listenerList);
                        }
                    }
                }
            }
            // After the entry's chain has been scanned without cancel or skip,
            // NodeUtils.pushToList adds more entries from it for later rounds.
            NodeUtils.pushToList(stack, entry);
        }
    }

    /**
     * Emits a rounded row showing a close icon, a gap and the given text, colored by level.
     * Ordinal 0 uses the info colors and ordinal 1 the error colors; any other ordinal calls
     * Assertions.unreachable and returns. Clicking the icon runs onClick through a remembered
     * ClickLambda. The last argument carries the caller's change flags and is merged into dirty.
     */
    public static final void CloseButton(String text, LogLevel2 level, UiModifier modifier, Callback0 onClick,
            UiComposer composer, int i) {
        // getClass on a null reference throws NullPointerException, so text and onClick must not
        // be null; level and modifier are not checked this way.
        text.getClass();
        onClick.getClass();
        UiComposerImpl composer2 = (UiComposerImpl) composer;
        composer2.startRestartGroup(-625496244);
        // Each parameter takes a 3-bit slot in dirty: text uses 4 or 2, level uses 32 or 16,
        // modifier 256 or 128, onClick 2048 or 1024, where the higher value means the composer saw
        // a change. For example, a changed text with everything else unchanged and i = 0 gives 4 |
        // 16 | 128 | 1024 = 1172.
        int dirty = i | (composer2.changed(text) ? 4 : 2) | (composer2.changed(level.ordinal()) ? 32 : 16)
                | (composer2.changed(modifier) ? 256 : 128) | (composer2.changedInstance(onClick) ? 2048 : 1024);
        // The mask 1171 keeps bit 0 and the low "unchanged" bit of each slot (2, 16, 128, 1024);
        // the result equals 1170 only when all four report unchanged and bit 0 is clear, and only
        // then is the second argument false. In the example above, 1172 & 1171 = 1168, which
        // differs from 1170, so the body runs.
        if (composer2.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            CompositionLocalKey colorsLocal = ThemeLocals.localColors;
            AppColors colors = (AppColors) composer2.consume(colorsLocal);
            int ordinal = level.ordinal();
            long accentColor;
            // Picks the accent color from the level ordinal: 0 selects info and 1 selects error.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    Assertions.unreachable();
                    return;
                }
                accentColor = colors.error.accent.main;
            } else {
                accentColor = colors.info.accent.main;
            }
            // The same ordinal test is repeated to pick the color group whose content color is
            // used for the icon and the text.
            int ordinal2 = level.ordinal();
            ColorGroup contentGroup;
            if (ordinal2 != 0) {
                if (ordinal2 != 1) {
                    Assertions.unreachable();
                    return;
                }
                contentGroup = colors.error;
            } else {
                contentGroup = colors.info;
            }
            // Modifiers are applied in order: the caller's modifier with
            // androidx.compose.foundation.layout.b.a, then a background with 16-unit rounded
            // corners in the accent color, then a 1-unit border in the same color and shape, then
            // padding of 16 and 14.
            UiModifier rounded = NodeUtils.paddingXY(MaterialHelpers.border(1.0f, accentColor,
                    ComposableLambdas.backgroundModifier(modifier.then(androidx.compose.foundation.layout.b.a),
                            accentColor, ShapeHelpers.roundedCorner(16.0f)),
                    ShapeHelpers.roundedCorner(16.0f)), 16.0f, 14.0f);
            VerticalAlign centerVertically = Alignments.centerVertically;
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer2, 54);
            // The composition key hash, together with the current local map, is stored on the new
            // layout node through the setters below.
            int hashCode = Long.hashCode(composer2.currentCompositionKeyHash);
            LocalMap currentCompositionLocalMap = composer2.currentCompositionLocalMap();
            UiModifier materializeModifier = ObjectUtils2.apply(composer2, rounded);
            ComposeNodeCompanion.INSTANCE.getClass();
            // A new layout node is created only while the composer is inserting; on recomposition
            // the existing node is reused, and the setters then update its policy, locals, hash
            // and modifier.
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(NodeFactory.LAYOUT_NODE);
            } else {
                composer2.useNode();
            }
            Updater.set(composer2, ComposeSetters.SET_MEASURE_POLICY, rowPolicy);
            Updater.set(composer2, ComposeSetters.SET_LOCAL_MAP, currentCompositionLocalMap);
            Integer hash = hashCode;
            Updater.set(composer2, ComposeSetters.SET_HASH, hash);
            Updater.init(composer2);
            Updater.set(composer2, ComposeSetters.SET_MODIFIER, materializeModifier);
            ModifierCompanion paddingStart = ModifierCompanion.INSTANCE;
            UiModifier iconSize = androidx.compose.foundation.layout.b.h(paddingStart, 20.0f);
            // The onClick slot is bits 1024, 2048 and 4096 (mask 7168); a value of exactly 2048
            // means changedInstance reported a new callback, so the remembered handler is rebuilt.
            // Otherwise the handler stored in an earlier composition is kept.
            int onClickChanged = (dirty & 7168) == 2048 ? 1 : 0;
            Object clickHandler = composer2.rememberedValue();
            if (onClickChanged != 0 || clickHandler == EmptyMarker.EMPTY) {
                clickHandler = new ClickLambda(onClick, (byte) 5);
                composer2.updateRememberedValue(clickHandler);
            }
            UiModifier clickable = androidx.compose.foundation.b.b(iconSize, false, null, (Callback0) clickHandler, 15);
            // The close vector is built once and kept in CachedIcons.closeIcon, so later calls
            // reuse it without rebuilding the path.
            ImageVector icon = CachedIcons.closeIcon;
            if (icon == null) {
                ImageVectorBuilder imageVector = new ImageVectorBuilder("Filled.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = VectorDefaults.defaultFillType;
                SolidColor solidColor = new SolidColor(ColorValue.BLACK);
                // The path points lie between 5 and 19 on both axes and trace the outline of two
                // crossing diagonal bars, closed back to the start.
                PathBuilder path = new PathBuilder((byte) 0);
                path.moveTo(19.0f, 6.41f);
                path.lineTo(17.59f, 5.0f);
                path.lineTo(12.0f, 10.59f);
                path.lineTo(6.41f, 5.0f);
                path.lineTo(5.0f, 6.41f);
                path.lineTo(10.59f, 12.0f);
                path.lineTo(5.0f, 17.59f);
                path.lineTo(6.41f, 19.0f);
                path.lineTo(12.0f, 13.41f);
                path.lineTo(17.59f, 19.0f);
                path.lineTo(19.0f, 17.59f);
                path.lineTo(13.41f, 12.0f);
                path.close();
                ImageVectorBuilder.addPath(imageVector, (ArrayList) path.nodes, solidColor);
                icon = imageVector.build();
                CachedIcons.closeIcon = icon;
            }
            // The icon carries the click modifier and is tinted with the content color of the
            // group chosen above.
            IconHelpers.icon(icon, clickable, contentGroup.content.primary,
                    composer2, 48, 0);
            SpacerHelpers.spacer(composer2, androidx.compose.foundation.layout.b.l(paddingStart, 14.0f));
            // A weight of 1 with fill set lets the text take all width left after the icon and the
            // 14-unit spacer.
            WeightElement weight = new WeightElement(1.0f, true);
            long textColor = contentGroup.content.primary;
            // dirty << 3 & 112 moves this function's text slot (bits 2 to 8) into the second slot
            // of styledText's flags (16 to 64), because text is styledText's second argument; a
            // changed text gives 4 << 3 = 32.
            TextComposables.styledText(weight, text,
                    TextStyleSpec.copy(((Typography) composer2.consume(TypographyLocals.localTypography)).body.large,
                            0L, 0L, null, null, 0L, 0, 2, 0L, null, 16711679),
                    textColor, 2, composer2, dirty << 3 & 112, 0);
            composer2.endGroup(true);
        } else {
            // When the body is skipped, the composer jumps past this group and keeps the nodes it
            // emitted before.
            composer2.skipToGroupEnd();
        }

        // endRestartGroup returns a scope only when this group can be recomposed on its own; the
        // block stored there calls CloseButton again with the same arguments and flags.
        ScopeUpdateRecord scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new RestartCloseButton(text, level, modifier, onClick, i);
        }
    }

    /**
     * Shows an animated-visibility block built from ChipRowContent(data), visible when
     * data.selectedIds contains the value CollectionUtils.first returns for data.items. The
     * modifier argument is not passed to any child.
     */
    public static final void ChipRow(UiModifier modifier, ChipData data, UiComposer composer, int i) {
        data.getClass();
        UiComposerImpl composer2 = (UiComposerImpl) composer;
        composer2.startRestartGroup(240745155);
        // The constant 6 marks the modifier slot as set by the caller without comparing it, so
        // only data's slot (32 changed, 16 unchanged) is computed. The mask 19 keeps bit 0, bit 2
        // and bit 16, so the body is skipped only when data is unchanged and bit 0 is clear.
        int dirty = i | 6 | (composer2.changed(data) ? 32 : 16);
        if (composer2.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            VisibilityHelpers.animatedVisibility(data.selectedIds.contains(CollectionUtils.first(data.items)), null, null,
                    null, null, ComposableLambdas.rememberLambda(1023050139, new ChipRowContent(data), composer2),
                    composer2, 196608, 30);
            // After the body runs, modifier is replaced with ModifierCompanion.INSTANCE, so the
            // restart block stored below captures that value rather than the caller's modifier.
            modifier = ModifierCompanion.INSTANCE;
        } else {
            composer2.skipToGroupEnd();
        }

        ScopeUpdateRecord onEndMutation = composer2.endRestartGroup();
        if (onEndMutation != null) {
            onEndMutation.updateBlock = new RestartLambda((byte) 16, i, modifier, data);
        }
    }

    /**
     * Calls content with two composition locals replaced: the content color becomes color, and the
     * text style becomes the current local style merged with style. The last argument carries the
     * caller's change flags.
     */
    public static final void ProvideTextColorAndStyle(long color, TextStyleSpec style, Callback2 content,
            UiComposer composer, int i) {
        UiComposerImpl composer2 = (UiComposerImpl) composer;
        composer2.startRestartGroup(-684938728);
        int dirty = (composer2.changed(color) ? 4 : 2) | i | (composer2.changed(style) ? 32 : 16);
        // The content slot (128 or 256) is compared only when the caller left both of those bits
        // clear in i; otherwise the caller's flags for content are kept as given.
        if ((i & 384) == 0) {
            dirty |= composer2.changedInstance(content) ? 256 : 128;
        }
        if (composer2.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            ProvidedValue[] values = new ProvidedValue[2];
            CompositionLocalKey styleLocal = TextStyleLocals.localTextStyle;
            // The current style is read from the same key that is provided below, so nested calls
            // build on each other's merged style instead of replacing it.
            TextStyleSpec merged = ((TextStyleSpec) composer2.consume(styleLocal)).merge(style);
            values[0] = ContentColorLocals.localContentColor.provides(new ColorValue(color));
            values[1] = styleLocal.provides(merged);
            // dirty >> 3 & 112 moves content's slot (128 to 512) into slot 1 (16 to 64), the
            // position content holds in provideValues' arguments, and 8 is added to the result.
            CompositionProviders.provideValues(values, content, composer2, dirty >> 3 & 112 | 8);
        } else {
            composer2.skipToGroupEnd();
        }

        ScopeUpdateRecord scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new RestartProvideValues(color, style, content, i);
        }
    }

    /**
     * Emits a box with centered content that holds a clickable close image only when visible is
     * true. The click handler captures the current focus handle and onBack. The last argument
     * carries the caller's change flags.
     */
    public static final void BackRow(boolean visible, Callback0 onBack, UiComposer composer, int i) {
        onBack.getClass();
        UiComposerImpl composer2 = (UiComposerImpl) composer;
        composer2.startRestartGroup(-1308924043);
        int dirty = (composer2.changed(visible) ? 4 : 2) | i | (composer2.changedInstance(onBack) ? 32 : 16);
        if (composer2.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            // The focus handle is read here on every run so the click handler can be rebuilt when
            // its instance changes.
            FocusHandle focusHandle = (FocusHandle) composer2.consume(LifecycleLocals.localFocusManager);
            UiModifier boxModifier = androidx.compose.foundation.layout.b.d(androidx.compose.foundation.layout.b.a, 32.0f);
            BoxMeasurePolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.center, false);
            int hashCode = Long.hashCode(composer2.currentCompositionKeyHash);
            LocalMap localMap = composer2.currentCompositionLocalMap();
            UiModifier materializeModifier = ObjectUtils2.apply(composer2, boxModifier);
            ComposeNodeCompanion.INSTANCE.getClass();
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(NodeFactory.LAYOUT_NODE);
            } else {
                composer2.useNode();
            }
            Updater.set(composer2, ComposeSetters.SET_MEASURE_POLICY, boxPolicy);
            // One helper call stores both the local map and the composition key hash on the box
            // node.
            NodeUpdates.setLocalMapAndHash(composer2, localMap, ComposeSetters.SET_LOCAL_MAP, hashCode, composer2);
            Updater.init(composer2);
            Updater.set(composer2, ComposeSetters.SET_MODIFIER, materializeModifier);
            // The two branches use different replaceable-group keys, so switching visible between
            // runs replaces the group's content instead of trying to match the image against an
            // empty group.
            if (visible) {
                composer2.startReplaceableGroup(1334753422);
                UiModifier iconSize = androidx.compose.foundation.layout.b.h(ModifierCompanion.INSTANCE, 20.0f);
                // The handler is rebuilt when onBack's slot reads exactly 32, meaning a new
                // instance, or when a different focus handle instance is seen.
                boolean changed = (dirty & 112) == 32 | composer2.changedInstance(focusHandle);
                Object clickHandler = composer2.rememberedValue();
                if (changed || clickHandler == EmptyMarker.EMPTY) {
                    clickHandler = new ToggleLambda(focusHandle, onBack, (byte) 2);
                    composer2.updateRememberedValue(clickHandler);
                }
                UiModifier clickable = androidx.compose.foundation.b.b(iconSize, false, null, (Callback0) clickHandler, 15);
                // The close image resource is tinted with the surface primary text color and given
                // the 20-unit clickable modifier.
                IconHelpers.image(ImageResourcesKt.painterResource((DrawableResource) IconResources.closeIcon.getValue(),
                        composer2, 0), null, clickable,
                        ((AppColors) composer2.consume(ThemeLocals.localColors)).surface.text.primary, composer2, 56, 0);
                composer2.endGroup(false);
            } else {
                // The empty group still opens and closes so the slot structure stays the same
                // shape when the image is hidden.
                composer2.startReplaceableGroup(1335156391);
                composer2.endGroup(false);
            }

            // Closes the box node opened by startNode.
            composer2.endGroup(true);
        } else {
            composer2.skipToGroupEnd();
        }

        ScopeUpdateRecord scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new RestartBackRow(visible, onBack, i);
        }
    }

    /**
     * Finds the first SemanticsNodeHolder in layoutNode's modifier chain, also looking into the
     * delegates of aggregate nodes that carry kind bit 8, and wraps that holder's node with
     * merged, layoutNode and a semantics cache. If layoutNode has no semantics cache, a new empty
     * SemanticsCache is used.
     */
    public static final NodeSearchResult findDelegateNode(LayoutNode layoutNode, boolean merged) {
        NodeChain chain = NodeChains.of(layoutNode);
        // A zero aggregate bit at the head means no node in the chain has bit 8, so the scan is
        // skipped and found stays null.
        int aggregate = ((ModifierNode) chain.head).getAggregateChildKindSet$ui() & 8;
        ModifierNode found = null;
        if (aggregate != 0) {
            search:
            for (ModifierNode node = (ModifierNode) chain.head; node != null; node = node.getChild$ui()) {
                if ((node.getKindSet$ui() & 8) != 0) {
                    ModifierNode current = node;
                    ListenerList stackFrame = null;
                    while (current != null) {
                        // The first holder found, whether a chain node or a delegate, ends both
                        // loops through the labeled break.
                        if (current instanceof SemanticsNodeHolder) {
                            found = current;
                            break search;
                        }

                        // Aggregate nodes are expanded the same way as in the visitors above: a
                        // single qualifying delegate becomes current directly, and two or more go
                        // onto stackFrame.
                        if ((current.getKindSet$ui() & 8) != 0 && current instanceof AggregateNode) {
                            ModifierNode start = ((AggregateNode) current).child;
                            int childCount = 0;
                            for (; start != null; start = start.getChild$ui()) {
                                if ((start.getKindSet$ui() & 8) != 0) {
                                    childCount++;
                                    if (childCount == 1) {
                                        current = start;
                                    } else {
                                        if (stackFrame == null) {
                                            stackFrame = new ListenerList(new ModifierNode[16]);
                                        }

                                        if (current != null) {
                                            stackFrame.add(current);
                                            current = null;
                                        }

                                        stackFrame.add(start);
                                    }
                                }
                            }
                            if (childCount == 1) {
                                continue;
                            }
                        }
                        current = NodeUtils.popFromList(stackFrame);
                    }
                }
                // When no node from here down the chain carries bit 8, the outer scan stops early
                // instead of walking the rest of the chain.
                if ((node.getAggregateChildKindSet$ui() & 8) == 0) {
                    break;
                }
            }
        }

        // Throws NullPointerException when no holder was found, so callers need layoutNode's chain
        // to contain a SemanticsNodeHolder.
        found.getClass();
        ModifierNode node2 = ((SemanticsNodeHolder) found).getNode();
        SemanticsCache semanticsCache = NodeChains.semantics(layoutNode);
        SemanticsCache owner = semanticsCache == null ? new SemanticsCache() : semanticsCache;
        return new NodeSearchResult(node2, merged, layoutNode, owner);
    }

    /**
     * Shows a full-width text button whose text is a prompt, then the sign-in link text styled as
     * an underlined link inside a "sign_in" annotation, then a closing prompt. Clicks go to a
     * remembered LinkClickLambda built from the annotated text and onSignIn. The last argument
     * carries the caller's change flags.
     */
    public static final void ForgotPasswordLink(Callback0 onSignIn, UiComposer composer, int i) {
        onSignIn.getClass();
        UiComposerImpl composer2 = (UiComposerImpl) composer;
        composer2.startRestartGroup(-1107149258);
        int dirty;
        // onSignIn is compared only when the caller left its slot bits (mask 6) clear; otherwise
        // the caller's flags are used as given.
        if ((i & 6) == 0) {
            dirty = (composer2.changedInstance(onSignIn) ? 4 : 2) | i;
        } else {
            dirty = i;
        }

        if (composer2.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            AppColors colors = (AppColors) composer2.consume(ThemeLocals.localColors);
            String promptStart = StringResourcesKt.stringResource((StringResource) StringResourceHolder.promptStart.getValue(), composer2, 0);
            String signIn = StringResourcesKt.stringResource((StringResource) ErrorStringResources.signInLink.getValue(), composer2, 0);
            String promptEnd = StringResourcesKt.stringResource((StringResource) StringResourceHolder.promptEnd.getValue(), composer2, 0);
            AnnotatedStringBuilder builder = new AnnotatedStringBuilder();
            builder.append(promptStart);
            // The annotation opened here surrounds only the link text, because it is popped right
            // after the styled append and before the closing prompt is added.
            builder.pushStringAnnotation("sign_in", "sign_in");
            CompositionLocalKey typographyLocal = TypographyLocals.localTypography;
            // The link style takes its color from the primary text color and its font size, weight
            // and family from body.medium, and adds an underline.
            SpanStyleSpec linkStyle = new SpanStyleSpec(colors.primary.text.primary,
                    ((Typography) composer2.consume(typographyLocal)).body.medium.spanStyle.fontSize,
                    ((Typography) composer2.consume(typographyLocal)).body.medium.spanStyle.fontWeight, null, null,
                    ((Typography) composer2.consume(typographyLocal)).body.medium.spanStyle.fontFamily, null, 0L, null,
                    null, null, 0L, TextDecorations.UNDERLINE, null, 61400);
            int styleIndex = builder.pushStyle(linkStyle);
            // The try/finally makes sure the style pushed above is popped even if the append
            // throws, so the builder's style stack stays balanced.
            try {
                builder.append(signIn);
            } finally {
                builder.pop(styleIndex);
            }

            // Closes the "sign_in" annotation opened above.
            builder.pop();
            builder.append(promptEnd);
            AnnotatedString annotatedString = builder.toAnnotatedString();
            FillElement fillMaxWidth = androidx.compose.foundation.layout.b.a;
            TextStyleSpec style = TextStyleSpec.copy(((Typography) composer2.consume(typographyLocal)).title.large,
                    colors.surface.text.tertiary, 0L, null, null, 0L, 3, 0, 0L, null, 16744446);
            // The click handler is rebuilt when the composed text differs from the last run or
            // when onSignIn's slot reads 4, meaning a new instance.
            boolean changed = composer2.changed(annotatedString) | (dirty & 14) == 4;
            Object click = composer2.rememberedValue();
            if (changed || click == EmptyMarker.EMPTY) {
                click = new LinkClickLambda(annotatedString, onSignIn, (byte) 2);
                composer2.updateRememberedValue(click);
            }

            MaterialHelpers.button(annotatedString, fillMaxWidth, style, false, 0, 0, null, (SuspendFunction1) click,
                    composer2, 48, 120);
        } else {
            composer2.skipToGroupEnd();
        }

        ScopeUpdateRecord endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new RestartSignInPrompt(onSignIn, i, (byte) 1);
        }
    }

    /**
     * Emits a scrollable card form with a header, an email field, an expandable extra field, a
     * consent row with a checkbox and two link texts, up to three error rows, and a submit button.
     * The parameters are used only in the ways the body shows. email seeds the email state, and
     * errorText negated becomes the button's enabled flag. loginMode is the message shown when
     * showForgotPassword is true, and resetLoginError seeds the extra field. The callbacks drive
     * the links, the checkbox, the email field and the submit handler. The last argument carries
     * the caller's change flags.
     */
    public static final void SignInForm(
            String email, boolean errorText, boolean error, String loginMode, SuspendFunction1 submitButtonText,
            Callback0 switchToRegister, String resetLoginError, SuspendFunction1 switchLoginMode,
            Callback0 clearLoginError, Callback0 googleSignIn, CoroutineFunction3 footer,
            boolean showForgotPassword, UiComposer autoSignInContainer, int initSignature
    ) {
        // The end arrangement is used by each error row so the message and warning icon sit at the
        // row's end.
        EndArrangement endArrangement = Arrangements.end;
        // Each callback is checked with getClass, which throws NullPointerException on null; the
        // String parameters are not checked.
        submitButtonText.getClass();
        switchToRegister.getClass();
        switchLoginMode.getClass();
        clearLoginError.getClass();
        googleSignIn.getClass();
        footer.getClass();
        UiComposerImpl composer2 = (UiComposerImpl) autoSignInContainer;
        composer2.startRestartGroup(-1187509307);
        // Slots 0 to 2 hold the change flags for email, errorText and error, using the values 4 or
        // 2, 32 or 16, and 256 or 128.
        int dirtyLow = initSignature | (composer2.changed(email) ? 4 : 2) | (composer2.changed(errorText) ? 32 : 16)
                | (composer2.changed(error) ? 256 : 128);
        // The constant 221184 is 8192 + 16384 + 65536 + 131072. It sets two bits in each of slots
        // 4 and 5 without comparing any argument. switchToRegister then goes in slot 7 and
        // resetLoginError in slot 8.
        int dirty = dirtyLow | (composer2.changed(loginMode) ? 2048 : 1024) | 221184
                | (composer2.changedInstance(switchToRegister) ? 8388608 : 4194304)
                | (composer2.changed(resetLoginError) ? 67108864 : 33554432);
        // A second flags word holds clearLoginError, googleSignIn, footer and showForgotPassword
        // in slots 0 to 3, because one int does not have room for every parameter.
        int dirty1 = (composer2.changedInstance(clearLoginError) ? 4 : 2)
                | (composer2.changedInstance(googleSignIn) ? 32 : 16)
                | (composer2.changedInstance(footer) ? 256 : 128)
                | (composer2.changed(showForgotPassword) ? 2048 : 1024);
        // The masks keep bit 0 and the low bit of every slot. The body is skipped only when both
        // words read as all-unchanged, that is dirty masked equals 306783378 and dirty1 masked
        // equals 1170.
        if (composer2.shouldExecute(dirty & 1, (dirty & 306783379) != 306783378 || (dirty1 & 1171) != 1170)) {
            // Each saveable state gets an empty inputs array, so the inputs passed to
            // rememberSaveable are the same on every run.
            Object[] emailInputs = new Object[0];
            // email's slot reading exactly 4 means email changed, and the initializer is then
            // rebuilt from the new value.
            int emailChanged = (dirty & 14) == 4 ? 1 : 0;
            Object emailInit = composer2.rememberedValue();
            SingletonToken empty = EmptyMarker.EMPTY;
            if (emailChanged != 0 || emailInit == empty) {
                emailInit = new ValueLambda(email, (byte) 4);
                composer2.updateRememberedValue(emailInit);
            }
            // Holds the text currently typed in the email field, first filled by the ValueLambda
            // initializer.
            MutableValue emailState = (MutableValue) SaveableHelpers.rememberSaveable(emailInputs, (Callback0) emailInit, composer2, 0);
            Object[] consentInputs = new Object[0];
            Object consentInit = composer2.rememberedValue();
            // Initializers without captured arguments are created once, the first time the
            // remembered slot is empty, and then reused.
            if (consentInit == empty) {
                consentInit = new EmptyStateLambda((byte) 12);
                composer2.updateRememberedValue(consentInit);
            }
            MutableValue consentState = (MutableValue) SaveableHelpers.rememberSaveable(consentInputs, (Callback0) consentInit, composer2, 0);
            Object[] extraInputs = new Object[0];
            // The mask 234881024 covers slot 8 (33554432, 67108864, 134217728); exactly 67108864
            // means resetLoginError changed.
            int extraChanged = (234881024 & dirty) == 67108864 ? 1 : 0;
            Object extraInit = composer2.rememberedValue();
            if (extraChanged != 0 || extraInit == empty) {
                extraInit = new ValueLambda(resetLoginError, (byte) 5);
                composer2.updateRememberedValue(extraInit);
            }
            MutableValue extraFieldState = (MutableValue) SaveableHelpers.rememberSaveable(extraInputs, (Callback0) extraInit, composer2, 0);
            Object[] expandedInputs = new Object[0];
            Object expandedInit = composer2.rememberedValue();
            if (expandedInit == empty) {
                expandedInit = new EmptyStateLambda((byte) 13);
                composer2.updateRememberedValue(expandedInit);
            }
            MutableValue expandedState = (MutableValue) SaveableHelpers.rememberSaveable(expandedInputs, (Callback0) expandedInit, composer2, 0);
            Object[] emailErrorInputs = new Object[0];
            Object emailErrorInit = composer2.rememberedValue();
            if (emailErrorInit == empty) {
                emailErrorInit = new EmptyStateLambda((byte) 14);
                composer2.updateRememberedValue(emailErrorInit);
            }
            MutableValue emailErrorState = (MutableValue) SaveableHelpers.rememberSaveable(emailErrorInputs, (Callback0) emailErrorInit, composer2, 48);
            Object[] consentErrorInputs = new Object[0];
            Object consentErrorInit = composer2.rememberedValue();
            if (consentErrorInit == empty) {
                consentErrorInit = new EmptyStateLambda((byte) 11);
                composer2.updateRememberedValue(consentErrorInit);
            }
            MutableValue consentErrorState = (MutableValue) SaveableHelpers.rememberSaveable(consentErrorInputs, (Callback0) consentErrorInit, composer2, 48);
            // The email error is read once per run and used for the field's error flag, its
            // message and the choice between hint and no hint.
            String emailError = (String) emailErrorState.getValue();
            ScrollStateHolder scrollState = ScrollHelpers.rememberScrollState(composer2);
            AppColors colors = (AppColors) composer2.consume(ThemeLocals.localColors);
            FocusHandle focusHandle = (FocusHandle) composer2.consume(LifecycleLocals.localFocusManager);
            // These messages are resolved here in composition so SubmitLambda can use them later,
            // and submitChanged rebuilds the handler when any of them changes.
            String emailRequiredText = StringResourcesKt.stringResource(ErrorStringResources.emptyEmailError(), composer2, 0);
            String emailInvalidText = StringResourcesKt.stringResource(ErrorStringResources.invalidEmailError(), composer2, 0);
            String consentRequiredText = StringResourcesKt.stringResource(StringResourceHolder.consentRequired(), composer2, 0);
            String genericErrorText = StringResourcesKt.stringResource(ErrorStringResources.genericError(), composer2, 0);
            String errorIconText = StringResourcesKt.stringResource(ErrorStringResources.errorIconDescription(), composer2, 0);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // The scroll modifier is applied before the border and background, so the whole card
            // content scrolls inside its frame.
            UiModifier scrollModifier = androidx.compose.foundation.layout.b.c(ScrollHelpers.verticalScroll(companion, scrollState));
            ColorGroup surface = colors.surface;
            TextColors surfaceText = surface.text;
            ColorGroup errorGroup = colors.error;
            AccentColors errorAccent = errorGroup.accent;
            TextColors errorTextColors = errorGroup.text;
            TextColors primaryText = colors.primary.text;
            // Draws a 1-unit outline border and a background fill with 16-unit rounded corners,
            // then adds 24 units of padding.
            UiModifier cardModifier = NodeUtils.paddingXY(ComposableLambdas.backgroundModifier(
                    MaterialHelpers.border(1.0f, surface.background.outline, scrollModifier, ShapeHelpers.roundedCorner(16.0f)),
                    surface.background.fill, ShapeHelpers.roundedCorner(16.0f)), 24.0f, 24.0f);
            TopArrangement topArrangement = Arrangements.top;
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(topArrangement, Alignments.start, composer2, 0);
            int columnHash = Long.hashCode(CachedIcons.compositeKeyHash(composer2));
            LocalMap columnLocalMap = composer2.currentLocalMap();
            UiModifier columnMaterialized = ObjectUtils2.apply(composer2, cardModifier);
            ComposeNodeCompanion.INSTANCE.getClass();
            // Opens the card column node; every row below opens its own node inside it, and the
            // last endNode of the body closes this column.
            composer2.startNode();
            boolean inserting = composer2.isInserting();
            NodeFactory nodeFactory = NodeFactory.LAYOUT_NODE;
            if (inserting) {
                composer2.createNode(nodeFactory);
            } else {
                composer2.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeSetters.SET_MEASURE_POLICY;
            Updater.set(composer2, setMeasurePolicy, columnPolicy);
            NodeSetter setLocalMap = ComposeSetters.SET_LOCAL_MAP;
            NodeUpdates.setLocalMapAndHash(composer2, columnLocalMap, setLocalMap, columnHash, composer2);
            Updater.init(composer2);
            NodeSetter setModifier = ComposeSetters.SET_MODIFIER;
            Updater.set(composer2, setModifier, columnMaterialized);

            // Header row
            UiModifier headerModifier = androidx.compose.foundation.layout.b.c(companion);
            SingletonToken startArrangement = Arrangements.start;
            VerticalAlign centerVertically = Alignments.centerVertically;
            RowMeasurePolicy headerPolicy = RowPolicies.rowMeasurePolicy(startArrangement, centerVertically, composer2, 54);
            int headerHash = Long.hashCode(CachedIcons.compositeKeyHash(composer2));
            LocalMap headerLocalMap = composer2.currentLocalMap();
            UiModifier headerMaterialized = ObjectUtils2.apply(composer2, headerModifier);
            // Opens the header row, which holds the title row and the subtitle and is closed after
            // the subtitle.
            composer2.startNode();
            if (composer2.isInserting()) {
                composer2.createNode(nodeFactory);
            } else {
                composer2.useNode();
            }
            Updater.set(composer2, setMeasurePolicy, headerPolicy);
            NodeUpdates.setLocalMapAndHash(composer2, headerLocalMap, setLocalMap, headerHash, composer2);
            Updater.init(composer2);
            Updater.set(composer2, setModifier, headerMaterialized);
            RowMeasurePolicy titlePolicy = RowPolicies.rowMeasurePolicy(Arrangements.spaced, centerVertically, composer2, 48);
            int titleHash = Long.hashCode(CachedIcons.compositeKeyHash(composer2));
            LocalMap titleLocalMap = composer2.currentLocalMap();
            UiModifier titleMaterialized = ObjectUtils2.apply(composer2, companion);
            // Opens the title row inside the header; it is closed right after the suffix text.
            composer2.startNode();
            if (composer2.isInserting()) {
                composer2.createNode(nodeFactory);
            } else {
                composer2.useNode();
            }
            Updater.set(composer2, setMeasurePolicy, titlePolicy);
            NodeUpdates.setLocalMapAndHash(composer2, titleLocalMap, setLocalMap, titleHash, composer2);
            Updater.init(composer2);
            Updater.set(composer2, setModifier, titleMaterialized);
            String signInText = StringResourcesKt.stringResource((StringResource) ErrorStringResources.signInLink.getValue(), composer2, 0);
            long linkColor = primaryText.primary;
            CompositionLocalKey typographyLocal = TypographyLocals.localTypography;
            TextStyleSpec titleMedium = ((Typography) composer2.consume(typographyLocal)).title.medium;
            // The mask 29360128 covers slot 7; exactly 8388608 means switchToRegister is a new
            // instance.
            int signInChanged = (dirty & 29360128) == 8388608 ? 1 : 0;
            Object signInClick = composer2.rememberedValue();
            if (signInChanged != 0 || signInClick == empty) {
                signInClick = new ClickLambda(switchToRegister, (byte) 16);
                composer2.updateRememberedValue(signInClick);
            }
            // The sign-in text is clickable and calls switchToRegister through the remembered
            // ClickLambda.
            TextComposables.styledText(androidx.compose.foundation.b.b(companion, false, null, (Callback0) signInClick, 15),
                    signInText, titleMedium, linkColor, 0, composer2, 0, 16);
            SpacerHelpers.spacer(composer2, androidx.compose.foundation.layout.b.l(companion, 8.0f));
            String signInSuffix = StringResourcesKt.stringResource((StringResource) StringResourceHolder.signInSuffix.getValue(), composer2, 0);
            long tertiaryColor = surfaceText.tertiary;
            TextComposables.plainText(null, signInSuffix, ((Typography) composer2.consume(typographyLocal)).display.large,
                    tertiaryColor, 0, composer2, 0, 17);
            // Closes the title row, so the subtitle below goes into the header row under it.
            composer2.endNode();
            TextComposables.captionText(null,
                    StringResourcesKt.stringResource((StringResource) StringResourceHolder.subtitle.getValue(), composer2, 0),
                    ((Typography) composer2.consume(typographyLocal)).label.medium, 0L, 0, composer2, 0, 25);
            // Closes the header row.
            composer2.endNode();

            // Email field
            SpacerHelpers.spacer(composer2, androidx.compose.foundation.layout.b.d(companion, 32.0f));
            TextComposables.styledText(androidx.compose.foundation.layout.b.c(companion),
                    StringResourcesKt.stringResource((StringResource) ErrorStringResources.emailLabel.getValue(), composer2, 0),
                    ((Typography) composer2.consume(typographyLocal)).title.medium, 0L, 0, composer2, 6, 24);
            SpacerHelpers.spacer(composer2, androidx.compose.foundation.layout.b.d(companion, 4.0f));
            String emailValue = (String) emailState.getValue();
            // The field shows its error state when there is an email error message or when
            // showForgotPassword is true, even if the message is null.
            boolean showEmailError = emailError != null || showForgotPassword;
            KeyboardOptionsSpec emailKeyboard = new KeyboardOptionsSpec(4, 7, 115);
            // The change handler captures both email states and submitButtonText, and is rebuilt
            // when either state object changes.
            boolean emailStatesChanged = composer2.changed(emailState) | composer2.changed(emailErrorState);
            Object onEmailChange = composer2.rememberedValue();
            if (emailStatesChanged || onEmailChange == empty) {
                onEmailChange = new EmailChangeLambda(submitButtonText, emailState, emailErrorState, (byte) 3);
                composer2.updateRememberedValue(onEmailChange);
            }
            TextFieldHelpers.textField(emailValue, (SuspendFunction1) onEmailChange, null, false, showEmailError, emailError,
                    null, null, emailKeyboard, false, false, null, null, false, 0, 13, composer2, 0, 6, 6, 1047353);
            SpacerHelpers.spacer(composer2, androidx.compose.foundation.layout.b.d(companion, 4.0f));
            // The hint below the field is shown only while there is no email error; both branches
            // keep their own group key.
            if (emailError == null) {
                composer2.startReplaceableGroup(-1233186014);
                TextComposables.plainText(androidx.compose.foundation.layout.b.c(companion),
                        StringResourcesKt.stringResource((StringResource) ErrorStringResources.emailHint.getValue(), composer2, 0),
                        ((Typography) composer2.consume(typographyLocal)).headline.large, surfaceText.secondary, 0,
                        composer2, 6, 16);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceableGroup(-1232892909);
                composer2.endReplaceGroup();
            }

            // Expandable extra field
            SpacerHelpers.spacer(composer2, androidx.compose.foundation.layout.b.d(companion, 24.0f));
            // Tapping anywhere on the toggle row flips expandedState through ToggleStateLambda.
            UiModifier toggleModifier = androidx.compose.foundation.layout.b.c(companion);
            boolean expandedChanged = composer2.changed(expandedState);
            Object onToggle = composer2.rememberedValue();
            if (expandedChanged || onToggle == empty) {
                onToggle = new ToggleStateLambda(expandedState, (byte) 10);
                composer2.updateRememberedValue(onToggle);
            }
            UiModifier toggleClickable = androidx.compose.foundation.b.b(toggleModifier, false, null, (Callback0) onToggle, 15);
            SpaceBetweenArrangement spaceBetween = Arrangements.spaceBetween;
            RowMeasurePolicy togglePolicy = RowPolicies.rowMeasurePolicy(spaceBetween, centerVertically, composer2, 54);
            int toggleHash = Long.hashCode(CachedIcons.compositeKeyHash(composer2));
            LocalMap toggleLocalMap = composer2.currentLocalMap();
            UiModifier toggleMaterialized = ObjectUtils2.apply(composer2, toggleClickable);
            composer2.startNode();
            if (composer2.isInserting()) {
                composer2.createNode(nodeFactory);
            } else {
                composer2.useNode();
            }
            Updater.set(composer2, setMeasurePolicy, togglePolicy);
            NodeUpdates.setLocalMapAndHash(composer2, toggleLocalMap, setLocalMap, toggleHash, composer2);
            Updater.init(composer2);
            Updater.set(composer2, setModifier, toggleMaterialized);
            String optionsText = StringResourcesKt.stringResource((StringResource) StringResourceHolder.moreOptions.getValue(), composer2, 0);
            long optionsColor = primaryText.primary;
            TextComposables.styledText(null, optionsText, ((Typography) composer2.consume(typographyLocal)).title.medium,
                    optionsColor, 0, composer2, 0, 17);
            SpacerHelpers.spacer(composer2, androidx.compose.foundation.layout.b.l(companion, 8.0f));
            // Shows an up-pointing triangle while expanded and a down-pointing one while
            // collapsed.
            String arrow = ((Boolean) expandedState.getValue()).booleanValue() ? "\u25b2" : "\u25bc";
            long arrowColor = primaryText.primary;
            TextComposables.styledText(null, arrow, ((Typography) composer2.consume(typographyLocal)).body.medium,
                    arrowColor, 0, composer2, 0, 17);
            // Closes the toggle row before the optional extra field, so the field appears below
            // the row rather than inside it.
            composer2.endNode();
            // The extra field and its spacer are emitted only while expanded; SetStateLambda
            // writes typed text into extraFieldState.
            if ((Boolean) expandedState.getValue()) {
                composer2.startReplaceableGroup(-1231979494);
                SpacerHelpers.spacer(composer2, androidx.compose.foundation.layout.b.d(companion, 12.0f));
                String extraValue = (String) extraFieldState.getValue();
                boolean extraStateChanged = composer2.changed(extraFieldState);
                Object onExtraChange = composer2.rememberedValue();
                if (extraStateChanged || onExtraChange == empty) {
                    onExtraChange = new SetStateLambda(extraFieldState, (byte) 15);
                    composer2.updateRememberedValue(onExtraChange);
                }
                TextFieldHelpers.textField(extraValue, (SuspendFunction1) onExtraChange, null, false, false, null,
                        StringResourcesKt.stringResource((StringResource) StringResourceHolder.extraFieldPlaceholder.getValue(), composer2, 0),
                        null, new KeyboardOptionsSpec(1, 7, 115), false, false, null, null, false, 0, null, composer2, 0, 6,
                        0, 2095865);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceableGroup(-1231494189);
                composer2.endReplaceGroup();
            }

            // Consent row
            SpacerHelpers.spacer(composer2, androidx.compose.foundation.layout.b.d(companion, 32.0f));
            // Opens the consent row: a weighted text column on the left and the checkbox on the
            // right, aligned to the top.
            UiModifier consentModifier = androidx.compose.foundation.layout.b.c(companion);
            RowMeasurePolicy consentPolicy = RowPolicies.rowMeasurePolicy(spaceBetween, Alignments.top, composer2, 54);
            int consentHash = Long.hashCode(CachedIcons.compositeKeyHash(composer2));
            LocalMap consentLocalMap = composer2.currentLocalMap();
            UiModifier consentMaterialized = ObjectUtils2.apply(composer2, consentModifier);
            composer2.startNode();
            if (composer2.isInserting()) {
                composer2.createNode(nodeFactory);
            } else {
                composer2.useNode();
            }
            Updater.set(composer2, setMeasurePolicy, consentPolicy);
            NodeUpdates.setLocalMapAndHash(composer2, consentLocalMap, setLocalMap, consentHash, composer2);
            Updater.init(composer2);
            Updater.set(composer2, setModifier, consentMaterialized);
            // A weight of 1 with fill set lets the text column take all width the checkbox leaves.
            WeightElement weight = new WeightElement(1.0f, true);
            ColumnMeasurePolicy textColumnPolicy = ColumnPolicies.columnMeasurePolicy(topArrangement, Alignments.end, composer2, 48);
            int textColumnHash = Long.hashCode(CachedIcons.compositeKeyHash(composer2));
            LocalMap textColumnLocalMap = composer2.currentLocalMap();
            UiModifier textColumnMaterialized = ObjectUtils2.apply(composer2, weight);
            composer2.startNode();
            if (composer2.isInserting()) {
                composer2.createNode(nodeFactory);
            } else {
                composer2.useNode();
            }
            Updater.set(composer2, setMeasurePolicy, textColumnPolicy);
            NodeUpdates.setLocalMapAndHash(composer2, textColumnLocalMap, setLocalMap, textColumnHash, composer2);
            Updater.init(composer2);
            Updater.set(composer2, setModifier, textColumnMaterialized);
            RowMeasurePolicy termsPolicy = RowPolicies.rowMeasurePolicy(spaceBetween, centerVertically, composer2, 54);
            int termsHash = Long.hashCode(CachedIcons.compositeKeyHash(composer2));
            LocalMap termsLocalMap = composer2.currentLocalMap();
            UiModifier termsMaterialized = ObjectUtils2.apply(composer2, companion);
            // Opens the terms row inside the text column: prefix text, a clickable link and suffix
            // text.
            composer2.startNode();
            if (composer2.isInserting()) {
                composer2.createNode(nodeFactory);
            } else {
                composer2.useNode();
            }
            Updater.set(composer2, setMeasurePolicy, termsPolicy);
            NodeUpdates.setLocalMapAndHash(composer2, termsLocalMap, setLocalMap, termsHash, composer2);
            Updater.init(composer2);
            Updater.set(composer2, setModifier, termsMaterialized);
            TextComposables.plainText(null,
                    StringResourcesKt.stringResource((StringResource) ErrorStringResources.termsPrefix.getValue(), composer2, 0),
                    ((Typography) composer2.consume(typographyLocal)).title.large, 0L, 0, composer2, 0, 25);
            String termsLinkText = StringResourcesKt.stringResource((StringResource) StringResourceHolder.termsLink.getValue(), composer2, 0);
            long termsColor = primaryText.primary;
            TextStyleSpec termsStyle = ((Typography) composer2.consume(typographyLocal)).title.medium;
            // clearLoginError's slot in dirty1 reading exactly 4 means a new instance, so the
            // link's handler is rebuilt.
            int termsClickChanged = (dirty1 & 14) == 4 ? 1 : 0;
            Object onTermsClick = composer2.rememberedValue();
            if (termsClickChanged != 0 || onTermsClick == empty) {
                onTermsClick = new ClickLambda(clearLoginError, (byte) 17);
                composer2.updateRememberedValue(onTermsClick);
            }
            TextComposables.plainText(androidx.compose.foundation.b.b(companion, false, null, (Callback0) onTermsClick, 15),
                    termsLinkText, termsStyle, termsColor, 0, composer2, 0, 16);
            TextComposables.plainText(null,
                    StringResourcesKt.stringResource((StringResource) StringResourceHolder.termsSuffix.getValue(), composer2, 0),
                    ((Typography) composer2.consume(typographyLocal)).title.large, 0L, 0, composer2, 0, 25);
            // Closes the terms row before the privacy row starts.
            composer2.endNode();
            RowMeasurePolicy privacyPolicy = RowPolicies.rowMeasurePolicy(spaceBetween, centerVertically, composer2, 54);
            int privacyHash = Long.hashCode(CachedIcons.compositeKeyHash(composer2));
            LocalMap privacyLocalMap = composer2.currentLocalMap();
            UiModifier privacyMaterialized = ObjectUtils2.apply(composer2, companion);
            composer2.startNode();
            if (composer2.isInserting()) {
                composer2.createNode(nodeFactory);
            } else {
                composer2.useNode();
            }
            Updater.set(composer2, setMeasurePolicy, privacyPolicy);
            NodeUpdates.setLocalMapAndHash(composer2, privacyLocalMap, setLocalMap, privacyHash, composer2);
            Updater.init(composer2);
            Updater.set(composer2, setModifier, privacyMaterialized);
            TextComposables.plainText(null,
                    StringResourcesKt.stringResource((StringResource) StringResourceHolder.privacyPrefix.getValue(), composer2, 0),
                    ((Typography) composer2.consume(typographyLocal)).title.large, 0L, 0, composer2, 0, 25);
            String privacyLinkText = StringResourcesKt.stringResource((StringResource) StringResourceHolder.privacyLink.getValue(), composer2, 0);
            long privacyColor = primaryText.primary;
            TextStyleSpec privacyStyle = ((Typography) composer2.consume(typographyLocal)).title.medium;
            // googleSignIn's slot in dirty1 reading exactly 32 means a new instance, so the
            // privacy link's handler is rebuilt.
            int privacyClickChanged = (dirty1 & 112) == 32 ? 1 : 0;
            Object onPrivacyClick = composer2.rememberedValue();
            if (privacyClickChanged != 0 || onPrivacyClick == empty) {
                onPrivacyClick = new ClickLambda(googleSignIn, (byte) 18);
                composer2.updateRememberedValue(onPrivacyClick);
            }
            TextComposables.plainText(androidx.compose.foundation.b.b(companion, false, null, (Callback0) onPrivacyClick, 15),
                    privacyLinkText, privacyStyle, privacyColor, 0, composer2, 0, 16);
            // Closes the privacy row.
            composer2.endNode();
            // The consent error row with its message and warning icon appears inside the text
            // column only while consentErrorState holds a message.
            String consentError = (String) consentErrorState.getValue();
            if (consentError == null) {
                composer2.startReplaceableGroup(-2003701218);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceableGroup(-2003701217);
                SpacerHelpers.spacer(composer2, androidx.compose.foundation.layout.b.d(companion, 16.0f));
                UiModifier errorRowModifier = androidx.compose.foundation.layout.b.c(companion);
                RowMeasurePolicy errorRowPolicy = RowPolicies.rowMeasurePolicy(endArrangement, centerVertically, composer2, 54);
                int errorRowHash = Long.hashCode(CachedIcons.compositeKeyHash(composer2));
                LocalMap errorRowLocalMap = composer2.currentLocalMap();
                UiModifier errorRowMaterialized = ObjectUtils2.apply(composer2, errorRowModifier);
                composer2.startNode();
                if (composer2.isInserting()) {
                    composer2.createNode(nodeFactory);
                } else {
                    composer2.useNode();
                }
                Updater.set(composer2, setMeasurePolicy, errorRowPolicy);
                NodeUpdates.setLocalMapAndHash(composer2, errorRowLocalMap, setLocalMap, errorRowHash, composer2);
                Updater.init(composer2);
                Updater.set(composer2, setModifier, errorRowMaterialized);
                long errorColor = errorTextColors.primary;
                TextComposables.plainText(null, consentError,
                        TextStyleSpec.copy(((Typography) composer2.consume(typographyLocal)).title.large, 0L, 0L, null,
                                null, 0L, 0, 2, 0L, null, 16711679),
                        errorColor, 3, composer2, 0, 1);
                UiModifier errorIconModifier = androidx.compose.foundation.layout.b.h(
                        NodeUtils.paddingDefault(companion, 6.0f, 0.0f, 0.0f, 0.0f, 14), 20.0f);
                IconHelpers.image(ImageResourcesKt.painterResource((DrawableResource) IconResources.warningIcon.getValue(),
                        composer2, 0), errorIconText, errorIconModifier, errorAccent.main, composer2, 392, 0);
                composer2.endNode();
                composer2.endReplaceGroup();
            }
            // Closes the text column so the checkbox becomes the next child of the consent row.
            composer2.endNode();
            SpacerHelpers.spacer(composer2, androidx.compose.foundation.layout.b.l(companion, 16.0f));
            boolean consentChecked = (Boolean) consentState.getValue();
            // The checkbox handler is rebuilt when either consent state object changes or the
            // focus handle instance changes.
            boolean consentChanged = composer2.changed(consentState) | composer2.changed(consentErrorState)
                    | composer2.changedInstance(focusHandle);
            Object onConsentChange = composer2.rememberedValue();
            if (consentChanged || onConsentChange == empty) {
                onConsentChange = new ConsentChangeLambda(switchLoginMode, focusHandle, consentState, consentErrorState, (byte) 7);
                composer2.updateRememberedValue(onConsentChange);
            }
            CheckboxHelpers.checkbox(consentChecked, (SuspendFunction1) onConsentChange,
                    androidx.compose.foundation.layout.b.h(companion, 24.0f), false,
                    CheckboxStyles.colors(primaryText.primary, surface.accent.muted, ColorValue.WHITE, composer2),
                    composer2, 384);
            // Closes the consent row.
            composer2.endNode();

            // When showForgotPassword is true, an error row shows loginMode, or the generic error
            // text when loginMode is null.
            if (showForgotPassword) {
                composer2.startReplaceableGroup(-1227461461);
                SpacerHelpers.spacer(composer2, androidx.compose.foundation.layout.b.d(companion, 32.0f));
                UiModifier errorRowModifier = androidx.compose.foundation.layout.b.c(companion);
                RowMeasurePolicy errorRowPolicy = RowPolicies.rowMeasurePolicy(endArrangement, centerVertically, composer2, 54);
                int errorRowHash = Long.hashCode(CachedIcons.compositeKeyHash(composer2));
                LocalMap errorRowLocalMap = composer2.currentLocalMap();
                UiModifier errorRowMaterialized = ObjectUtils2.apply(composer2, errorRowModifier);
                composer2.startNode();
                if (composer2.isInserting()) {
                    composer2.createNode(nodeFactory);
                } else {
                    composer2.useNode();
                }
                Updater.set(composer2, setMeasurePolicy, errorRowPolicy);
                NodeUpdates.setLocalMapAndHash(composer2, errorRowLocalMap, setLocalMap, errorRowHash, composer2);
                Updater.init(composer2);
                Updater.set(composer2, setModifier, errorRowMaterialized);
                String message = loginMode == null ? genericErrorText : loginMode;
                long errorColor = errorTextColors.primary;
                TextComposables.plainText(null, message,
                        TextStyleSpec.copy(((Typography) composer2.consume(typographyLocal)).title.large, 0L, 0L, null,
                                null, 0L, 0, 2, 0L, null, 16711679),
                        errorColor, 3, composer2, 0, 1);
                UiModifier errorIconModifier = androidx.compose.foundation.layout.b.h(
                        NodeUtils.paddingDefault(companion, 6.0f, 0.0f, 0.0f, 0.0f, 14), 20.0f);
                IconHelpers.image(ImageResourcesKt.painterResource((DrawableResource) IconResources.warningIcon.getValue(),
                        composer2, 0), errorIconText, errorIconModifier, errorAccent.main, composer2, 392, 0);
                composer2.endNode();
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceableGroup(-1226469709);
                composer2.endReplaceGroup();
            }

            // When error is true, an error row with the account-exists message is shown, followed
            // by the sign-in prompt link, which receives switchToRegister.
            if (error) {
                composer2.startReplaceableGroup(-1226408267);
                SpacerHelpers.spacer(composer2, androidx.compose.foundation.layout.b.d(companion, 32.0f));
                UiModifier errorRowModifier = androidx.compose.foundation.layout.b.c(companion);
                RowMeasurePolicy errorRowPolicy = RowPolicies.rowMeasurePolicy(endArrangement, centerVertically, composer2, 54);
                int errorRowHash = Long.hashCode(CachedIcons.compositeKeyHash(composer2));
                LocalMap errorRowLocalMap = composer2.currentLocalMap();
                UiModifier errorRowMaterialized = ObjectUtils2.apply(composer2, errorRowModifier);
                composer2.startNode();
                if (composer2.isInserting()) {
                    composer2.createNode(nodeFactory);
                } else {
                    composer2.useNode();
                }
                Updater.set(composer2, setMeasurePolicy, errorRowPolicy);
                NodeUpdates.setLocalMapAndHash(composer2, errorRowLocalMap, setLocalMap, errorRowHash, composer2);
                Updater.init(composer2);
                Updater.set(composer2, setModifier, errorRowMaterialized);
                String message = StringResourcesKt.stringResource((StringResource) StringResourceHolder.accountExistsMessage.getValue(), composer2, 0);
                long errorColor = errorTextColors.primary;
                TextComposables.plainText(null, message,
                        TextStyleSpec.copy(((Typography) composer2.consume(typographyLocal)).title.large, 0L, 0L, null,
                                null, 0L, 0, 2, 0L, null, 16711679),
                        errorColor, 3, composer2, 0, 1);
                UiModifier errorIconModifier = androidx.compose.foundation.layout.b.h(
                        NodeUtils.paddingDefault(companion, 6.0f, 0.0f, 0.0f, 0.0f, 14), 20.0f);
                IconHelpers.image(ImageResourcesKt.painterResource((DrawableResource) IconResources.warningIcon.getValue(),
                        composer2, 0), errorIconText, errorIconModifier, errorAccent.main, composer2, 392, 0);
                composer2.endNode();
                SpacerHelpers.spacer(composer2, androidx.compose.foundation.layout.b.d(companion, 8.0f));
                // dirty >> 21 & 14 moves switchToRegister's slot 7 into the link's slot 0: a
                // changed instance gives 8388608 >> 21 = 4 and an unchanged one gives 4194304 >>
                // 21 = 2.
                ForgotPasswordLink(switchToRegister, composer2, dirty >> 21 & 14);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceableGroup(-1225303117);
                composer2.endReplaceGroup();
            }

            // Submit button
            SpacerHelpers.spacer(composer2, androidx.compose.foundation.layout.b.d(companion, 32.0f));
            UiModifier buttonModifier = androidx.compose.foundation.layout.b.c(companion);
            String submitLabel = StringResourcesKt.stringResource((StringResource) ErrorStringResources.submitLabel.getValue(), composer2, 0);
            // The button is enabled only when errorText is false; errorText is also passed to the
            // button as a separate argument.
            boolean enabled = !errorText;
            // The submit handler is rebuilt when any value it captures changes: the six states,
            // the three messages, or footer, whose dirty1 slot reads 256 when footer is a new
            // instance.
            boolean submitChanged = composer2.changed(emailState) | composer2.changed(emailErrorState)
                    | composer2.changed(emailRequiredText) | composer2.changed(emailInvalidText)
                    | composer2.changed(consentErrorState) | composer2.changed(consentState)
                    | composer2.changed(consentRequiredText) | (dirty1 & 896) == 256 | composer2.changed(expandedState)
                    | composer2.changed(extraFieldState);
            Object onSubmit = composer2.rememberedValue();
            if (submitChanged || onSubmit == empty) {
                onSubmit = new SubmitLambda(emailRequiredText, emailInvalidText, consentRequiredText, footer, emailState,
                        emailErrorState, consentState, consentErrorState, expandedState, extraFieldState);
                composer2.updateRememberedValue(onSubmit);
            }
            // 3670016 & dirty << 15 moves errorText's slot (16 to 64) into bits 524288 to 2097152
            // of primaryButton's flags, and 384 sets two more bits in its third slot.
            CommonHelpers.primaryButton(submitLabel, (Callback0) onSubmit, buttonModifier, enabled, null, null, errorText,
                    composer2, 3670016 & dirty << 15 | 384, 176);
            // Closes the card column opened at the start of the body.
            composer2.endNode();
        } else {
            composer2.skipToGroupEnd();
        }

        ScopeUpdateRecord scope = composer2.endRestartGroup();
        if (scope != null) {
            // The restart block passes every argument back unchanged, including the original flags
            // in initSignature.
            scope.updateBlock = new RestartSignInForm(email, errorText, error, loginMode, submitButtonText,
                    switchToRegister, resetLoginError, switchLoginMode, clearLoginError, googleSignIn, footer,
                    showForgotPassword, initSignature);
        }
    }

    // Packs start into the high 32 bits and end into the low 32 bits.
    public static final long packTextRange(int start, int end) {
        // Negative inputs are reported through ArgumentChecks.fail with both values in the
        // message.
        if (start < 0 || end < 0) {
            ArgumentChecks.fail("start and end cannot be negative. [start: " + start + ", end: " + end + "]");
        }
        // Masking end with 4294967295L keeps its sign bits from spilling into the high half. For
        // example, start 3 and end 7 give 3 << 32 | 7 = 12884901895.
        long packed = end & 4294967295L | (long) start << 32;
        int rangeZero = TextRangeHolder.ZERO;
        return packed;
    }

    /**
     * Returns the unsigned area of the triangle formed by the first three (x, y) pairs in points;
     * values after index 5 are ignored, and fewer than six values give 0.
     */
    public static float polygonArea(float[] points) {
        if (points.length < 6) {
            return 0.0f;
        }
        float x1 = points[0];
        float y1 = points[1];
        float x2 = points[2];
        float y2 = points[3];
        float x3 = points[4];
        float y3 = points[5];
        // Applies the shoelace formula to the three vertices. For example, (0,0), (4,0), (0,3)
        // gives (4*3) * 0.5 = 6.
        float area = (x2 * y3 + (y1 * x3 + x1 * y2) - y2 * x3 - y1 * x2 - x1 * y3) * 0.5f;
        // The sign depends on the vertex order, so a clockwise order gives a negative value that
        // is flipped here.
        if (area < 0.0f) {
            return -area;
        }
        return area;
    }

    /**
     * Suspends until task completes and then returns its result. A task that already failed has
     * its exception thrown, and a cancelled one throws CancellationException. An unfinished task
     * gets a completion listener that resumes the intercepted continuation, and the method returns
     * whatever the SuspendHandle reports.
     */
    public static final Object await(TaskHandle task, ContinuationHandle continuation) {
        try {
            if (task.isComplete()) {
                Exception exception = task.getException();
                if (exception != null) {
                    // The exception is thrown inside the try, so the catch below passes it on
                    // unchanged through rethrowUnchecked, checked or not.
                    throw exception;
                }
                // The exception check comes before the cancelled check, so a task with both set
                // reports its exception.
                if (task.cancelled) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                return task.getResult();
            }
            SuspendHandle handle = new SuspendHandle(1, VisibilityHelpers.intercepted(continuation));
            // The handle is set up for cancellation before the listener is registered, so a cancel
            // that arrives in between is seen by the handle.
            handle.initCancellability();
            // With the DIRECT executor the listener runs on whatever thread completes the task.
            task.addOnCompleteListener(ExecutorHolder.DIRECT, new TaskResumeListener(handle, (byte) 11));
            return handle.getResult();
        } catch (Throwable thrown) {
            // The throw keeps the compiler satisfied; rethrowUnchecked itself always throws, so
            // this expression never produces a value.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Clamps both ends of a packed range into 0..glyphOffset, clamping start and end separately
     * without reordering them. It returns packedGlyph itself when nothing changed and otherwise
     * packs the clamped pair. For example, glyphOffset 5 with (2, 9) gives (2, 5), and with (-1,
     * 3) gives (0, 3).
     */
    public static final long coerceTextRange(int glyphOffset, long packedGlyph) {
        int rangeZero = TextRangeHolder.ZERO;
        int start = (int) (packedGlyph >> 32);
        int glyphIndex = 0;
        int glyphAdvanceStart;
        // A negative start is raised to 0, then capped at glyphOffset.
        if (start < 0) {
            glyphAdvanceStart = 0;
        } else {
            glyphAdvanceStart = start;
        }

        if (glyphAdvanceStart > glyphOffset) {
            glyphAdvanceStart = glyphOffset;
        }

        // A negative end leaves glyphIndex at 0, so the clamped end becomes 0.
        int end = (int) (4294967295L & packedGlyph);
        if (end >= 0) {
            glyphIndex = end;
        }

        // glyphOffset is reused as the clamped end: it takes glyphIndex when that is not larger,
        // and otherwise keeps the limit.
        if (glyphIndex <= glyphOffset) {
            glyphOffset = glyphIndex;
        }

        // Comparing against the original halves avoids calling packTextRange when the range was
        // already inside the bounds.
        if (glyphAdvanceStart == start && glyphOffset == end) {
            return packedGlyph;
        }

        return packTextRange(glyphAdvanceStart, glyphOffset);
    }

    /**
     * Returns one measurable per child of the scope's layout node, in child order, choosing the
     * lookahead pass delegates when isInMeasurePass is true for the node and the measure pass
     * delegates otherwise.
     */
    public static final ArrayList getChildren(MeasureScope measureScope) {
        measureScope.getClass();
        LayoutNode layoutNode = ((LayoutNodeHolder) measureScope).layoutNode();
        // The pass is decided once for the parent node, so every child contributes the same kind
        // of delegate.
        boolean isClearMapping = isInMeasurePass(layoutNode);
        Collection children = NodeChains.children(layoutNode);
        NodeListView childList = (NodeListView) children;
        // The list is sized from the backing vector's count so adding the children needs no
        // regrowth.
        ArrayList list = new ArrayList<>(((ListenerList) childList.vector).size);
        int size = children.size();
        for (int index = 0; index < size; index++) {
            LayoutNode layoutNode2 = (LayoutNode) childList.get(index);
            list.add(isClearMapping ? layoutNode2.getLookaheadPassDelegate$ui_release() : layoutNode2.getMeasurePassDelegate$ui_release());
        }

        return list;
    }

    /**
     * Returns the ViewTagHolder stored on view under the fixed tag id, creating and storing one on
     * first use, so repeated calls for the same view return the same holder.
     */
    public static final ViewTagHolder getOrCreateViewTag(View view) {
        ViewTagHolder tag = (ViewTagHolder) view.getTag(2131297083);
        if (tag == null) {
            tag = new ViewTagHolder();
            view.setTag(2131297083, tag);
        }

        return tag;
    }

    /**
     * Uses the owner's own default creation extras when it implements ViewModelExtrasOwner, and
     * EmptyCreationExtras.INSTANCE otherwise.
     */
    public static final CreationExtras getDefaultCreationExtras(ViewModelStoreOwner viewModelStoreOwner) {
        if (viewModelStoreOwner instanceof ViewModelExtrasOwner) {
            return ((ViewModelExtrasOwner) viewModelStoreOwner).getDefaultViewModelCreationExtras();
        }
        return EmptyCreationExtras.INSTANCE;
    }

    /**
     * Uses the owner's default factory when it implements ViewModelExtrasOwner, and
     * EmptyViewModelFactory.INSTANCE otherwise.
     */
    public static final ViewModelProviderFactory getDefaultViewModelFactory(ViewModelStoreOwner viewModelStoreOwner) {
        if (viewModelStoreOwner instanceof ViewModelExtrasOwner) {
            return ((ViewModelExtrasOwner) viewModelStoreOwner).getDefaultViewModelProviderFactory();
        }
        return EmptyViewModelFactory.INSTANCE;
    }

    /**
     * Wraps kType in a projection with KVariance.INVARIANT, which has neither in nor out variance.
     */
    public static KTypeProjection invariantProjection(KType kType) {
        return new KTypeProjection(KVariance.INVARIANT, kType);
    }

    /**
     * Maps the node's layout state ordinal to a flag: 1 and 3 give true, 0 and 2 give false, and 4
     * takes the parent's answer. Any other ordinal goes to Assertions.unreachable.
     */
    public static final boolean isInMeasurePass(LayoutNode layoutNode) {
        int ordinal = layoutNode.getLayoutState$ui_release().ordinal();
        boolean z = false;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        z = true;
                    } else if (ordinal == 4) {
                        // Ordinal 4 has no answer of its own, so the check climbs the parent chain
                        // until it reaches a node in one of the other states.
                        LayoutNode parent = layoutNode.getParent$ui_release();
                        if (parent != null) {
                            z = isInMeasurePass(parent);
                        } else {
                            // A node in state 4 with no parent is reported through
                            // Preconditions.illegalState; z stays false if that call returns.
                            Preconditions.illegalState("no parent for idle node");
                        }
                    } else {
                        Assertions.unreachable();
                    }
                }
            } else {
                z = true;
            }
        }
        return z;
    }

    /**
     * In UTF-8, continuation bytes are 0x80 to 0xBF, which are -128 to -65 as signed Java bytes,
     * so this returns true for every byte that can begin a character: 0xBF (-65) gives false, 0xC3
     * (-61) and any ASCII byte give true.
     */
    public static boolean isUtf8Start(byte b) {
        return b > -65;
    }

    /**
     * True when the node has a semantics configuration and either its parent is missing or has
     * none, or the node's own configuration merges semantics.
     */
    public static final boolean hasPendingSemantics(LayoutNode layoutNode) {
        if (NodeChains.semantics(layoutNode) != null) {
            LayoutNode layoutNode2 = layoutNode.getParent$ui_release();
            if ((layoutNode2 != null ? NodeChains.semantics(layoutNode2) : null) == null || NodeChains.semantics(layoutNode).isMergingSemantics) {
                return true;
            }
        }

        return false;
    }

    /**
     * Prints type reformatted as JSON: it is parsed with JsonFormat.DEFAULT and written again with
     * the format built from JsonConfigLambda. If parsing or encoding throws any Exception, the
     * original string is printed unchanged.
     */
    public static final void parseJsonOrIgnore(String type, String tag) {
        type.getClass();
        try {
            JsonFormat localDate = CommonHelpers.buildJson(new JsonConfigLambda((byte) 2));
            // Parsing happens before encoding; a failure in either step leaves type unchanged
            // because the assignment only runs after both succeed.
            kotlinx.serialization.json.JsonElement element = JsonFormat.DEFAULT.parseToJsonElement(type);
            type = localDate.encodeToString(new SerializerStrategy(kotlinx.serialization.json.JsonElement.Companion.serializer()), element);
        } catch (Exception unused) {
        }

        ConsoleOutput.print(type);
    }

    /**
     * Writes obj into the slot at offset i from the data start of the group on top of groupStack,
     * counting slots from size - dataStart. For example, size 20, dataStart 12 and i 1 write
     * slots[9]. The stack must hold at least one group.
     */
    public static final void setSlot(GapBuffer gapBuffer, int i, Object obj) {
        gapBuffer.slots[gapBuffer.size - gapBuffer.groupStack[gapBuffer.stackTop - 1].dataStart + i] = obj;
    }

    /**
     * Same indexing as setSlot, writing two values at offsets i and i2 from the current group's
     * base, with the base computed only once.
     */
    public static final void setSlotPair(GapBuffer gapBuffer, int i, Object obj, int i2, Object obj2) {
        int i3 = gapBuffer.size - gapBuffer.groupStack[gapBuffer.stackTop - 1].dataStart;
        Object[] objArr = gapBuffer.slots;
        objArr[i + i3] = obj;
        objArr[i3 + i2] = obj2;
    }

    /**
     * Writes three values into the first three slots of the current group's data, at base, base +
     * 1 and base + 2.
     */
    public static final void setSlotTriple(GapBuffer gapBuffer, Object obj, Object obj2, Object obj3) {
        int i = gapBuffer.size - gapBuffer.groupStack[gapBuffer.stackTop - 1].dataStart;
        Object[] objArr = gapBuffer.slots;
        objArr[i] = obj;
        objArr[i + 1] = obj2;
        objArr[i + 2] = obj3;
    }

    /**
     * Treats each long as two packed floats (high 32 bits and low 32 bits) and multiplies them
     * pair by pair, high with high and low with low. There is no complex cross term, so (2.0, 3.0)
     * times (4.0, 0.5) gives (8.0, 1.5).
     */
    public static final long multiplyComplex(long j, long j2) {
        float x = Float.intBitsToFloat((int) (j2 >> 32)) * Float.intBitsToFloat((int) (j >> 32));
        float y = Float.intBitsToFloat((int) (j2 & 4294967295L)) * Float.intBitsToFloat((int) (j & 4294967295L));
        long high = Float.floatToRawIntBits(x);
        // The low half is masked to 32 bits so a negative float's sign bit does not spread into
        // the high half when the two are combined.
        return Float.floatToRawIntBits(y) & 4294967295L | high << 32;
    }

    /**
     * Builds a new RectCopy from the holder's left, top, right and bottom values in that order.
     */
    public static final RectCopy copyOfRect(RectHolder rectHolder) {
        return new RectCopy(rectHolder.left, rectHolder.top, rectHolder.right, rectHolder.bottom);
    }

    /**
     * Walks the same ancestor path as visitLocalAncestors, but matches any FieldSource whose
     * traverseKey equals key, with no class check; visitor returns a Boolean and false stops the
     * walk. key must not be null, because its equals method is called on every FieldSource
     * reached.
     */
    public static final void visitKeyedAncestors(CoroutineContextBase coroutineContextBase, Object key, SuspendFunction1 visitor) {
        if (!coroutineContextBase.getNode().isAttached()) {
            Logger2.warn("visitAncestors called on an unattached node");
        }

        ModifierNode accept = coroutineContextBase.getNode().getParent$ui();
        LayoutNode layoutNodeFor = NodeChains.getLayoutNodeFor(coroutineContextBase);
        while (layoutNodeFor != null) {
            if ((((ModifierNode) NodeChains.head(layoutNodeFor)).getAggregateChildKindSet$ui() & 262144) != 0) {
                for (; accept != null; accept = accept.getParent$ui()) {
                    if ((accept.getKindSet$ui() & 262144) != 0) {
                        ModifierNode next = accept;
                        ListenerList listenerList = null;
                        while (next != null) {
                            if (next instanceof FieldSource) {
                                FieldSource invoke = (FieldSource) next;
                                boolean proceed = true;
                                // key.equals is called with the node's key as argument, so a null
                                // traverseKey simply does not match, but a null key throws
                                // NullPointerException.
                                if (key.equals(invoke.traverseKey())) {
                                    proceed = (Boolean) visitor.invoke(invoke);
                                }

                                if (!proceed) {
                                    return;
                                }
                            } else if ((next.getKindSet$ui() & 262144) != 0 && next instanceof AggregateNode) {
                                ModifierNode layoutNode = ((AggregateNode) next).child;
                                int count = 0;
                                for (; layoutNode != null; layoutNode = layoutNode.getChild$ui()) {
                                    if ((layoutNode.getKindSet$ui() & 262144) != 0) {
                                        count++;
                                        if (count == 1) {
                                            next = layoutNode;
                                        } else {
                                            if (listenerList == null) {
                                                listenerList = new ListenerList(new ModifierNode[16]);
                                            }

                                            if (next != null) {
                                                listenerList.add(next);
                                                next = null;
                                            }

                                            listenerList.add(layoutNode);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            next = NodeUtils.popFromList(listenerList);
                        }
                    }
                }
            }
            layoutNodeFor = layoutNodeFor.getParent$ui_release();
            if (layoutNodeFor != null) {
                NodeChain parent = NodeChains.of(layoutNodeFor);
                if (parent != null) {
                    accept = (OuterModifierNode) parent.outer;
                    continue;
                }
            }
            accept = null;
        }
    }

    /**
     * Because generic casts are erased, the cast to T is never checked, so the original throwable,
     * checked or unchecked, leaves this method unwrapped; the RuntimeException return type lets
     * callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
