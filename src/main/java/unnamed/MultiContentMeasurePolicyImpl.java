/*
 * Measures a horizontal flow layout whose children arrive as a list of slot lists. The list at
 * index 0 holds the flow items, and the lists at 1 and 2 each contribute their first measurable as
 * an optional slot. Every entry point reads spacing and SlotState from the wrapped
 * FlowMeasurePolicy and first hands the slots to SlotState: intrinsics validate them and measure
 * measures them. measure walks the items with a one-item lookahead, lets LineBreaker decide where
 * lines end, measures each line through TimeoutRunner.measureLine and stacks the lines with
 * crossArrangement. maxIntrinsicWidth lays all items on one line, maxIntrinsicHeight
 * binary-searches a line width, and both min intrinsics delegate to
 * FlowMeasurePolicy.intrinsicSize.
 */
package unnamed;

import androidx.compose.foundation.layout.LayoutOrientation;
import androidx.compose.ui.layout.MeasureResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MultiContentMeasurePolicyImpl implements MeasurePolicy2 {
    public final FlowMeasurePolicy measurePolicy;

    public MultiContentMeasurePolicyImpl(FlowMeasurePolicy flowMeasurePolicy) {
        this.measurePolicy = flowMeasurePolicy;
    }

    @Override
    public final int maxIntrinsicWidth(MeasureScope measureScope, List list, int i) {
        ArrayList children = NodeUtils2.getChildren(measureScope);
        FlowMeasurePolicy flowMeasurePolicy = this.measurePolicy;
        SlotState slotState = flowMeasurePolicy.slotState;
        // Slot lists are optional. A missing list or an empty one yields a null slot, and only the
        // first measurable of each list is used.
        List firstSlotList = (List) CollectionUtils.getOrNull(1, children);
        MeasurePolicy firstSlot = firstSlotList != null ? (MeasurePolicy) CollectionUtils.getFirstOrNull(firstSlotList) : null;
        List secondSlotList = (List) CollectionUtils.getOrNull(2, children);

        MeasurePolicy secondSlot = null;
        if (secondSlotList != null) {
            secondSlot = (MeasurePolicy) CollectionUtils.getFirstOrNull(secondSlotList);
        }
        // validateSlots sees the slots with constraints built from the given height i. The flags
        // argument 7 is passed through as is.
        long fromBoundsWithFlags = ConstraintFactory.fromBoundsWithFlags(0, 0, 0, i, 7);
        slotState.validateSlots(firstSlot, secondSlot, fromBoundsWithFlags);
        // A missing item list is treated as empty, which makes the result 0.
        List flowItems = (List) CollectionUtils.getFirstOrNull(children);
        if (flowItems == null) {
            flowItems = Collections.EMPTY_LIST;
        }
        int roundToPx = measureScope.roundToPx(flowMeasurePolicy.mainSpacing);
        int size = ((Collection) flowItems).size();
        int maxResult = 0;
        int lineStart = 0;
        int lineSum = 0;
        int next;
        for (int index = 0; index < size; index = next) {
            // Every item width carries one main-axis gap; the gap of the final item is subtracted
            // again when the line closes.
            int intrinsicWidth = ((MeasurePolicy) flowItems.get(index)).intrinsicWidth(i) + roundToPx;
            next = index + 1;
            // With fewer than Integer.MAX_VALUE items, only the last item closes the line, so the
            // result is the single-line width. Widths 10, 20 and 30 with gap 4 add 14 and 24, then
            // give max(0, 38 + 34 - 4) = 68 = 60 + 2 * 4.
            if (next - lineStart != Integer.MAX_VALUE && next != flowItems.size()) {
                lineSum += intrinsicWidth;
            } else {
                maxResult = Math.max(maxResult, lineSum + intrinsicWidth - roundToPx);
                lineStart = index;
                lineSum = 0;
            }
        }
        return maxResult;
    }

    @Override
    public final MeasureResult measure(LayoutScope2 layoutScope, List list, long constraints) {
        ArrayList children = NodeUtils2.getChildren(layoutScope);
        FlowMeasurePolicy flowMeasurePolicy = this.measurePolicy;
        SlotState slotState = flowMeasurePolicy.slotState;
        // No children, or a maximum height of 0, skips all measuring and lays out a 0 by 0 box at
        // the end of the method.
        boolean empty = children.isEmpty();
        EmptyMap emptyMap = EmptyMap.EMPTY;
        if (!empty) {
            if (ConstraintUtil.getMaxHeight(constraints) != 0) {
                List flowItems = (List) CollectionUtils.getFirst(children);
                // An empty item list also gives a 0 by 0 layout, with its own placement action.
                if (flowItems.isEmpty()) {
                    return layoutScope.layout(0, 0, emptyMap, new KoinModuleLambda((byte) 19));
                }
                List firstSlotList = (List) CollectionUtils.getOrNull(1, children);
                MeasurePolicy firstSlot;
                if (firstSlotList != null) {
                    firstSlot = (MeasurePolicy) CollectionUtils.getFirstOrNull(firstSlotList);
                } else {
                    firstSlot = null;
                }
                List secondSlotList = (List) CollectionUtils.getOrNull(2, children);
                MeasurePolicy secondSlot;
                if (secondSlotList != null) {
                    secondSlot = (MeasurePolicy) CollectionUtils.getFirstOrNull(secondSlotList);
                } else {
                    secondSlot = null;
                }
                flowItems.size();
                slotState.getClass();
                LayoutOrientation orientation = LayoutOrientation.Horizontal;
                // Slots are measured before any flow item, with constraints derived from the
                // incoming ones in horizontal orientation. Each SlotMeasuredAction gets the slot
                // state, the policy and a tag: 0 for the first slot and 1 for the second.
                long slotConstraints = OrientedConstraints.toConstraints(OrientedConstraints.copyDefaults(10, OrientedConstraints.create(constraints, orientation)));
                if (firstSlot != null) {
                    FlowSlots.measureAndCache(firstSlot, flowMeasurePolicy, slotConstraints, new SlotMeasuredAction(slotState, flowMeasurePolicy, (byte) 0));
                }
                if (secondSlot != null) {
                    FlowSlots.measureAndCache(secondSlot, flowMeasurePolicy, slotConstraints, new SlotMeasuredAction(slotState, flowMeasurePolicy, (byte) 1));
                }
                Iterator iterator = flowItems.iterator();
                float mainSpacing = flowMeasurePolicy.mainSpacing;
                float crossSpacing = flowMeasurePolicy.crossSpacing;
                long orientedConstraints = OrientedConstraints.create(constraints, orientation);
                SlotState overflowState = flowMeasurePolicy.slotState;
                // Collects one MeasureResult per finished line; these are later handed to
                // PlaceResultsAction.
                ResultVector results = new ResultVector(new MeasureResult[16]);
                int mainAxisMax = ConstraintUtil.getMaxWidth(orientedConstraints);
                int contentWidth = ConstraintUtil.getMinWidth(orientedConstraints);
                int crossAxisMax = ConstraintUtil.getMaxHeight(orientedConstraints);
                IntKeyedMap emptyPlaceables = IntKeyedMaps.EMPTY;
                IntKeyedMap placeables = new IntKeyedMap();
                ArrayList measurables = new ArrayList<>();
                // Spacing is converted with ceil, so a gap of 4.2 px becomes 5 px. These pixel
                // gaps feed LineBreaker and each line measurement.
                int mainSpacingPx = (int) (float) Math.ceil(layoutScope.toPx(mainSpacing));
                int crossSpacingPx = (int) (float) Math.ceil(layoutScope.toPx(crossSpacing));
                // Item constraints start from bounds of 0 up to the container's maximum width and
                // height.
                long itemBounds = ConstraintFactory.fromBounds(0, mainAxisMax, 0, crossAxisMax);
                long itemConstraints = OrientedConstraints.toConstraints(OrientedConstraints.copyDefaults(14, itemBounds));
                // The first item is fetched and sized before the loop, so LineBreaker can always
                // be told the size of the item that would come next. An IndexOutOfBoundsException
                // from the iterator counts as no further item.
                MeasurePolicy nextItem;
                if (!iterator.hasNext()) {
                    nextItem = null;
                } else {
                    nextItem = null;
                    try {
                        nextItem = (MeasurePolicy) iterator.next();
                    } catch (IndexOutOfBoundsException ignored) {
                        // no further item
                    }
                }
                PackedIntSize nextSize;
                LayoutPlaceable nextPlaceable;
                if (nextItem != null) {
                    long packed;
                    // Items with zero weight are measured now and keep their placeable. Weighted
                    // items only report their max intrinsic width at unbounded height and the
                    // matching height, and they store a null placeable.
                    if (ParentDataUtils.getWeight(ParentDataUtils.getParentData(nextItem)) == 0.0F) {
                        ParentDataUtils.getParentData(nextItem);
                        nextPlaceable = nextItem.measure(itemConstraints);
                        packed = PackedIntSize.pack(nextPlaceable.getMeasuredWidth(), nextPlaceable.getMeasuredHeight());
                    } else {
                        int itemWidth = nextItem.maxIntrinsicWidth(Integer.MAX_VALUE);
                        packed = PackedIntSize.pack(itemWidth, nextItem.maxIntrinsicHeight(itemWidth));
                        nextPlaceable = null;
                    }
                    nextSize = new PackedIntSize(packed);
                } else {
                    nextPlaceable = null;
                    nextSize = null;
                }
                // PackedIntSize keeps width in the high 32 bits and height in the low 32 bits, so
                // pack(100, 40) reads back as main 100 and cross 40.
                Integer nextMainAxis = nextSize != null ? Integer.valueOf((int) (nextSize.packedValue >> 32)) : null;
                Integer nextCrossAxis;
                if (nextSize != null) {
                    nextCrossAxis = (int) (nextSize.packedValue & 0xffffffffL);
                } else {
                    nextCrossAxis = null;
                }
                // lineEndIndices holds each line's exclusive end item index and lineCrossSizes its
                // tallest item. Both arrays start at 16 slots and grow by half when full.
                int[] lineEndIndices = new int[16];
                int[] lineCrossSizes = new int[16];
                IndexSet ellipsisLines = new MutableIndexSet();
                LineBreaker lineBreaker = new LineBreaker(overflowState, orientedConstraints, mainSpacingPx, crossSpacingPx);
                // The first query offers the whole container with no items on the line. If
                // LineBreaker already reports the container complete, the loop is skipped and
                // ellipsis info is requested for line -1.
                WrapInfo wrapInfo = lineBreaker.getWrapInfo(iterator.hasNext(), 0, PackedIntSize.pack(mainAxisMax, crossAxisMax), nextSize, 0, 0, 0, false, false);
                if (wrapInfo.isLastItemInContainer) {
                    lineBreaker.getEllipsisInfo(wrapInfo, nextSize != null, -1, 0, mainAxisMax, 0);
                }
                int leftOver = mainAxisMax;
                int initialCrossAxisMax = crossAxisMax;
                int index = 0;
                int lineEndCount = 0;
                int lineCrossCount = 0;
                int lineStartIndex = 0;
                int lineIndex = 0;
                int crossAxisOffset = 0;
                int currentLineCross = 0;
                int currentLineMain = 0;
                // Each pass adds the current item to its line and measures the following item. It
                // then asks LineBreaker whether the current item ends the line, given the space
                // left and the following item's size.
                while (!wrapInfo.isLastItemInContainer && nextItem != null) {
                    nextMainAxis.getClass();
                    int itemMainAxis = nextMainAxis;
                    nextCrossAxis.getClass();
                    int itemCrossAxis = nextCrossAxis;
                    currentLineMain += itemMainAxis;
                    currentLineCross = Math.max(currentLineCross, itemCrossAxis);
                    leftOver -= itemMainAxis;
                    overflowState.getClass();
                    int nextIndex = index + 1;
                    measurables.add(nextItem);
                    // Placeables are keyed by item index, and weighted items store null here.
                    placeables.put(index, nextPlaceable);
                    nextItem.getParentData();
                    int itemsInLine = nextIndex - lineStartIndex;
                    if (iterator.hasNext()) {
                        try {
                            nextItem = (MeasurePolicy) iterator.next();
                        } catch (IndexOutOfBoundsException e) {
                            nextItem = null;
                        }
                    } else {
                        nextItem = null;
                    }
                    PackedIntSize followingSize;
                    if (nextItem != null) {
                        long packed;
                        if (ParentDataUtils.getWeight(ParentDataUtils.getParentData(nextItem)) == 0.0F) {
                            ParentDataUtils.getParentData(nextItem);
                            nextPlaceable = nextItem.measure(itemConstraints);
                            packed = PackedIntSize.pack(nextPlaceable.getMeasuredWidth(), nextPlaceable.getMeasuredHeight());
                        } else {
                            int itemWidth = nextItem.maxIntrinsicWidth(Integer.MAX_VALUE);
                            packed = PackedIntSize.pack(itemWidth, nextItem.maxIntrinsicHeight(itemWidth));
                            nextPlaceable = null;
                        }
                        followingSize = new PackedIntSize(packed);
                    } else {
                        followingSize = null;
                        nextPlaceable = null;
                    }
                    // The following item's main size includes one gap because it would sit after
                    // the current item on the same line. The gap is taken off again when this line
                    // breaks, so the first item of every line is counted without it.
                    nextMainAxis = followingSize != null ? Integer.valueOf((int) (followingSize.packedValue >> 32) + mainSpacingPx) : null;
                    if (followingSize != null) {
                        nextCrossAxis = (int) (followingSize.packedValue & 0xffffffffL);
                    } else {
                        nextCrossAxis = null;
                    }
                    boolean hasNext = iterator.hasNext();
                    // Remaining space pairs the main-axis space left on this line with the
                    // cross-axis space left below the finished lines.
                    long remaining = PackedIntSize.pack(leftOver, crossAxisMax);
                    PackedIntSize nextItemSize;
                    if (followingSize == null) {
                        nextItemSize = null;
                    } else {
                        nextMainAxis.getClass();
                        int mainAxisValue = nextMainAxis;
                        nextCrossAxis.getClass();
                        long packedNext = PackedIntSize.pack(mainAxisValue, nextCrossAxis);
                        nextItemSize = new PackedIntSize(packedNext);
                    }
                    wrapInfo = lineBreaker.getWrapInfo(hasNext, itemsInLine, remaining, nextItemSize, lineIndex, crossAxisOffset, currentLineCross, false, false);
                    if (wrapInfo.isLastItemInLine) {
                        // contentWidth tracks the widest finished line, starting from the minimum
                        // width and capped at the maximum width.
                        contentWidth = Math.min(Math.max(contentWidth, currentLineMain), mainAxisMax);
                        int lineBottom = crossAxisOffset + currentLineCross;
                        lineBreaker.getEllipsisInfo(wrapInfo, followingSize != null, lineIndex, lineBottom, leftOver, itemsInLine);
                        int newCrossCount = lineCrossCount + 1;
                        if (lineCrossSizes.length < newCrossCount) {
                            lineCrossSizes = Arrays.copyOf(lineCrossSizes, Math.max(newCrossCount, lineCrossSizes.length * 3 / 2));
                        }
                        lineCrossSizes[lineCrossCount] = currentLineCross;
                        lineCrossCount++;
                        // Cross space left shrinks by each finished line plus one gap. With 500
                        // available, a line ending at 120 and a gap of 10, the next line starts at
                        // offset 130 with 370 left.
                        crossAxisMax = initialCrossAxisMax - lineBottom - crossSpacingPx;
                        int newEndCount = lineEndCount + 1;
                        if (lineEndIndices.length < newEndCount) {
                            lineEndIndices = Arrays.copyOf(lineEndIndices, Math.max(newEndCount, lineEndIndices.length * 3 / 2));
                        }
                        lineEndIndices[lineEndCount] = nextIndex;
                        lineEndCount++;
                        nextMainAxis = nextMainAxis != null ? Integer.valueOf(nextMainAxis.intValue() - mainSpacingPx) : null;
                        lineIndex++;
                        crossAxisOffset = lineBottom + crossSpacingPx;
                        leftOver = mainAxisMax;
                        lineStartIndex = nextIndex;
                        currentLineMain = 0;
                        currentLineCross = 0;
                    }
                    index = nextIndex;
                }
                int placeableCount = measurables.size();
                LayoutPlaceable[] placeableArray = new LayoutPlaceable[placeableCount];
                // The map is copied into an array by index, so every measured item lines up with
                // measurables, including the null entries for weighted items.
                for (int k = 0; k < placeableCount; k++) {
                    ((Object[]) placeableArray)[k] = placeables.get(k);
                }
                int[] crossAxisPositions = new int[lineEndCount];
                int[] lineHeights = new int[lineEndCount];
                int startIndex = 0;
                int line = 0;
                int totalCross = 0;
                while (line < lineEndCount) {
                    int endIndex = lineEndIndices[line];
                    // lineCrossCount and lineEndCount are increased in the same line-closing
                    // block, so this guard does not trigger for lines produced above.
                    if (line < 0 || line >= lineCrossCount) {
                        RuntimeErrors.throwIndexOutOfBounds("Index must be between 0 and size");
                        return null;
                    }
                    int lineCross = lineCrossSizes[line];
                    // A line listed in ellipsisLines keeps its measured tallest-item size. Any
                    // other line is offered the item height limit minus the height used by earlier
                    // lines, or Integer.MAX_VALUE when that limit is unbounded.
                    if (!ellipsisLines.contains(line)) {
                        lineCross = ConstraintUtil.getMaxHeight(itemBounds) == Integer.MAX_VALUE ? Integer.MAX_VALUE : ConstraintUtil.getMaxHeight(itemBounds) - totalCross;
                    }
                    // measureLine gets the line's item range from startIndex up to the exclusive
                    // endIndex. It also gets the shared measurables and placeables, the
                    // cross-position array and the line number, and its result's size feeds the
                    // running totals.
                    MeasureResult lineResult = TimeoutRunner.measureLine(flowMeasurePolicy, contentWidth, ConstraintUtil.getMinHeight(itemBounds), ConstraintUtil.getMaxWidth(itemBounds), lineCross, mainSpacingPx, layoutScope, measurables, placeableArray, startIndex, endIndex, crossAxisPositions, line);
                    int width = lineResult.getWidth();
                    // lineHeights keeps the height returned by measureLine for each line, and
                    // totalCross sums those heights.
                    totalCross += lineHeights[line] = lineResult.getHeight();
                    contentWidth = Math.max(contentWidth, width);
                    results.add(lineResult);
                    line++;
                    startIndex = endIndex;
                }
                // Without any lines, width and height start from 0, so the final size comes only
                // from the minimum constraints.
                if (results.size == 0) {
                    contentWidth = 0;
                    totalCross = 0;
                }
                LineArrangement arrangement = flowMeasurePolicy.crossArrangement;
                int spacingPx = layoutScope.roundToPx(arrangement.getSpacing());
                // Total height adds one arrangement gap between consecutive lines: heights 40, 50
                // and 30 with a gap of 8 give 120 + 2 * 8 = 136. The value is then raised to the
                // minimum height and capped at the maximum height. With no lines, the negative
                // -gap is lifted to the minimum.
                int totalHeight = (results.size - 1) * spacingPx + totalCross;
                int minHeight = ConstraintUtil.getMinHeight(orientedConstraints);
                int layoutHeight = ConstraintUtil.getMaxHeight(orientedConstraints);
                if (totalHeight < minHeight) {
                    totalHeight = minHeight;
                }
                if (totalHeight <= layoutHeight) {
                    layoutHeight = totalHeight;
                }
                // crossArrangement receives the final height, the line heights and the
                // crossAxisPositions array before the layout is returned.
                arrangement.arrange(layoutScope, layoutHeight, lineHeights, crossAxisPositions);
                int minWidth = ConstraintUtil.getMinWidth(orientedConstraints);
                int maxWidth = ConstraintUtil.getMaxWidth(orientedConstraints);
                if (contentWidth < minWidth) {
                    contentWidth = minWidth;
                }
                // Width is clamped between the minimum and maximum width in the same way, and
                // PlaceResultsAction places the collected line results.
                return layoutScope.layout(contentWidth <= maxWidth ? contentWidth : maxWidth, layoutHeight, emptyMap, new PlaceResultsAction(results, (byte) 5));
            }
            // Reached only when the maximum height is 0. The getClass call requires a non-null
            // slot state before the empty layout.
            slotState.getClass();
        }
        return layoutScope.layout(0, 0, emptyMap, new KoinModuleLambda((byte) 18));
    }

    @Override
    public final int maxIntrinsicHeight(MeasureScope measureScope, List list, int i) {
        ArrayList children = NodeUtils2.getChildren(measureScope);
        FlowMeasurePolicy flowMeasurePolicy = this.measurePolicy;
        SlotState slotState = flowMeasurePolicy.slotState;
        List firstSlotList = (List) CollectionUtils.getOrNull(1, children);
        MeasurePolicy firstSlot = firstSlotList != null ? (MeasurePolicy) CollectionUtils.getFirstOrNull(firstSlotList) : null;
        List secondSlotList = (List) CollectionUtils.getOrNull(2, children);

        MeasurePolicy secondSlot = null;
        if (secondSlotList != null) {
            secondSlot = (MeasurePolicy) CollectionUtils.getFirstOrNull(secondSlotList);
        }
        // Slots are validated exactly as in maxIntrinsicWidth, with constraints built from i.
        long fromBoundsWithFlags = ConstraintFactory.fromBoundsWithFlags(0, 0, 0, i, 7);
        slotState.validateSlots(firstSlot, secondSlot, fromBoundsWithFlags);
        List flowItems = (List) CollectionUtils.getFirstOrNull(children);
        if (flowItems == null) {
            flowItems = Collections.EMPTY_LIST;
        }
        int roundToPx = measureScope.roundToPx(flowMeasurePolicy.mainSpacing);
        int crossSpacingPx = measureScope.roundToPx(flowMeasurePolicy.crossSpacing);
        SlotState slotState2 = flowMeasurePolicy.slotState;
        long pack = PackedIntSize.pack(0, 0);
        // No items means a height of 0 before any searching.
        if (flowItems.isEmpty()) {
            return 0;
        }

        int size = flowItems.size();
        int[] mainSizes = new int[size];
        int size2 = flowItems.size();
        int[] crossSizes = new int[size2];
        Collection collection = (Collection) flowItems;
        int itemCount = collection.size();
        for (int index = 0; index < itemCount; index++) {
            MeasurePolicy item = (MeasurePolicy) flowItems.get(index);
            // Each item is sized once up front: first its max intrinsic width for i, then its max
            // intrinsic height at that width. The search below reuses these arrays instead of
            // asking the items again.
            crossSizes[index] = item.maxIntrinsicHeight(mainSizes[index] = item.maxIntrinsicWidth(i));
        }
        if (Integer.MAX_VALUE < flowItems.size()) {
            slotState2.getClass();
        }
        if (Integer.MAX_VALUE >= flowItems.size()) {
            slotState2.getClass();
        }
        // min is the item count for any list size an int can hold, so a candidate width is
        // accepted only when the simulated wrap placed every item.
        int min = Math.min(Integer.MAX_VALUE, flowItems.size());
        int mainSum = 0;
        for (int index = 0; index < size; index++) {
            mainSum += mainSizes[index];
        }
        // The upper end of the search is the single-line width: widths 30, 50 and 20 with gap 10
        // give 100 + 2 * 10 = 120.
        int current = (flowItems.size() - 1) * roundToPx + mainSum;
        if (size2 != 0) {
            // crossResult starts as the tallest item. If that already equals i, the search loop
            // never runs and the single-line width is returned.
            int crossResult = crossSizes[0];
            int lastCross = size2 - 1;
            if (1 <= lastCross) {
                int k = 1;
                while (true) {
                    int value = crossSizes[k];
                    if (crossResult < value) {
                        crossResult = value;
                    }
                    if (k == lastCross) {
                        break;
                    }
                    k++;
                }
            }
            if (size != 0) {
                // The lower end is the widest item, since no line can be narrower than that; the
                // example above searches from 50 to 120.
                int low = mainSizes[0];
                int lastMain = size - 1;
                if (1 <= lastMain) {
                    int k = 1;
                    while (true) {
                        int value = mainSizes[k];
                        if (low < value) {
                            low = value;
                        }
                        if (k == lastMain) {
                            break;
                        }
                        k++;
                    }
                }
                int high = current;
                // binary search for the smallest width whose wrapped height fits
                while (low <= high && crossResult != i) {
                    // Each step tries the midpoint, for instance (50 + 120) / 2 = 85 on the first
                    // pass, and wraps the items into lines of that width with unbounded height.
                    current = (low + high) / 2;
                    long packedResult;
                    if (!flowItems.isEmpty()) {
                        long lineConstraints = ConstraintFactory.fromBounds(0, current, 0, Integer.MAX_VALUE);
                        LineBreaker lineBreaker = new LineBreaker(slotState2, lineConstraints, roundToPx, crossSpacingPx);
                        MeasurePolicy firstItem = (MeasurePolicy) CollectionUtils.getOrNull(0, flowItems);
                        int itemCross;
                        if (firstItem != null) {
                            itemCross = crossSizes[0];
                        } else {
                            itemCross = 0;
                        }
                        int itemMain;
                        if (firstItem != null) {
                            itemMain = mainSizes[0];
                        } else {
                            itemMain = 0;
                        }
                        boolean hasMore = flowItems.size() > 1;
                        long remaining = PackedIntSize.pack(current, Integer.MAX_VALUE);
                        PackedIntSize firstSize;
                        if (firstItem == null) {
                            firstSize = null;
                        } else {
                            long packedFirst = PackedIntSize.pack(itemMain, itemCross);
                            firstSize = new PackedIntSize(packedFirst);
                        }
                        int crossOffset = 0;
                        // If LineBreaker ends the container before the first item, the result is
                        // pack(0, 0), meaning no height and no items placed. That candidate fails
                        // the item-count test, and the search moves to wider values.
                        if (!lineBreaker.getWrapInfo(hasMore, 0, remaining, firstSize, 0, 0, 0, false, false).isLastItemInContainer) {
                            int count = collection.size();
                            int leftOver = current;
                            int lineIndex = 0;
                            int lineCross = 0;
                            int lineStart = 0;
                            int nextIndex = 0;
                            for (int index = 0; index < count; index = nextIndex) {
                                // The simulation mirrors measure but uses the stored sizes. Items
                                // after the first on a line carry one gap, which is removed when
                                // the line breaks.
                                leftOver -= itemMain;
                                nextIndex = index + 1;
                                lineCross = Math.max(lineCross, itemCross);
                                MeasurePolicy nextItem = (MeasurePolicy) CollectionUtils.getOrNull(nextIndex, flowItems);
                                if (nextItem != null) {
                                    itemCross = crossSizes[nextIndex];
                                } else {
                                    itemCross = 0;
                                }
                                if (nextItem != null) {
                                    itemMain = mainSizes[nextIndex] + roundToPx;
                                } else {
                                    itemMain = 0;
                                }
                                // index is pushed past the following item only to compute hasNext;
                                // the for update then resets it to nextIndex.
                                index += 2;
                                boolean hasNext = index < flowItems.size();
                                int itemsInLine = nextIndex - lineStart;
                                long remainingSpace = PackedIntSize.pack(leftOver, Integer.MAX_VALUE);
                                PackedIntSize nextSize;
                                if (nextItem == null) {
                                    nextSize = null;
                                } else {
                                    long packedNext = PackedIntSize.pack(itemMain, itemCross);
                                    nextSize = new PackedIntSize(packedNext);
                                }
                                WrapInfo wrapInfo = lineBreaker.getWrapInfo(hasNext, itemsInLine, remainingSpace, nextSize, lineIndex, crossOffset, lineCross, false, false);
                                if (wrapInfo.isLastItemInLine) {
                                    // Each closed line moves crossOffset by its tallest item plus
                                    // one gap. The final gap is subtracted when the result is
                                    // packed together with the number of items consumed.
                                    crossOffset = lineCross + crossSpacingPx + crossOffset;
                                    lineBreaker.getEllipsisInfo(wrapInfo, nextItem != null, lineIndex, crossOffset, leftOver, itemsInLine);
                                    itemMain -= roundToPx;
                                    lineIndex++;
                                    if (wrapInfo.isLastItemInContainer) {
                                        break;
                                    }
                                    leftOver = current;
                                    lineStart = nextIndex;
                                    lineCross = 0;
                                }
                            }
                            packedResult = PackedIntSize.pack(crossOffset - crossSpacingPx, nextIndex);
                        } else {
                            slotState2.getClass();
                            packedResult = pack;
                        }
                    } else {
                        packedResult = pack;
                    }
                    crossResult = (int) (packedResult >> 32);
                    // A candidate that fits within i and places every item is returned if it
                    // matches i exactly; otherwise the search tries narrower widths. Any other
                    // candidate moves the search wider, and low is returned once the range is
                    // empty.
                    if (crossResult <= i && (int) (packedResult & 0xffffffffL) >= min) {
                        if (crossResult >= i) {
                            return current;
                        }
                        high = current - 1;
                    } else {
                        low = current + 1;
                        if (low > high) {
                            return low;
                        }
                    }
                }
                // Reached when the loop stops, either because the range closed after an accepted
                // candidate or because crossResult equals i. The last tried width is returned.
                return current;
            }
            Unreachable.fail();
            return 0;
        }
        Unreachable.fail();
        return 0;
    }

    /**
     * Two instances are equal when their wrapped FlowMeasurePolicy objects are equal. hashCode
     * uses the same object, so the pair stays consistent.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MultiContentMeasurePolicyImpl)) {
            return false;
        }
        MultiContentMeasurePolicyImpl otherMeasurePolicy = (MultiContentMeasurePolicyImpl) o;
        return ObjectUtils.equal(this.measurePolicy, otherMeasurePolicy.measurePolicy);
    }

    @Override
    public final int minIntrinsicHeight(MeasureScope measureScope, List list, int i) {
        ArrayList children = NodeUtils2.getChildren(measureScope);
        FlowMeasurePolicy flowMeasurePolicy = this.measurePolicy;
        SlotState slotState = flowMeasurePolicy.slotState;
        List firstSlotList = (List) CollectionUtils.getOrNull(1, children);
        MeasurePolicy firstSlot = firstSlotList != null ? (MeasurePolicy) CollectionUtils.getFirstOrNull(firstSlotList) : null;
        List secondSlotList = (List) CollectionUtils.getOrNull(2, children);

        MeasurePolicy secondSlot = null;
        if (secondSlotList != null) {
            secondSlot = (MeasurePolicy) CollectionUtils.getFirstOrNull(secondSlotList);
        }
        // Unlike the max intrinsics, i goes into the second bound position here. The result comes
        // from FlowMeasurePolicy.intrinsicSize with both gaps rounded to pixels.
        long fromBoundsWithFlags = ConstraintFactory.fromBoundsWithFlags(0, i, 0, 0, 13);
        slotState.validateSlots(firstSlot, secondSlot, fromBoundsWithFlags);
        List flowItems = (List) CollectionUtils.getFirstOrNull(children);
        if (flowItems == null) {
            flowItems = Collections.EMPTY_LIST;
        }
        return FlowMeasurePolicy.intrinsicSize(flowItems, i, measureScope.roundToPx(flowMeasurePolicy.mainSpacing), measureScope.roundToPx(flowMeasurePolicy.crossSpacing), flowMeasurePolicy.slotState);
    }

    @Override
    public final int hashCode() {
        return this.measurePolicy.hashCode();
    }

    @Override
    public final int minIntrinsicWidth(MeasureScope measureScope, List list, int i) {
        ArrayList children = NodeUtils2.getChildren(measureScope);
        FlowMeasurePolicy flowMeasurePolicy = this.measurePolicy;
        SlotState slotState = flowMeasurePolicy.slotState;
        List firstSlotList = (List) CollectionUtils.getOrNull(1, children);
        MeasurePolicy firstSlot = firstSlotList != null ? (MeasurePolicy) CollectionUtils.getFirstOrNull(firstSlotList) : null;
        List secondSlotList = (List) CollectionUtils.getOrNull(2, children);

        MeasurePolicy secondSlot = null;
        if (secondSlotList != null) {
            secondSlot = (MeasurePolicy) CollectionUtils.getFirstOrNull(secondSlotList);
        }
        // Passes the same arguments as minIntrinsicHeight, both to the slot validation and to
        // FlowMeasurePolicy.intrinsicSize.
        long fromBoundsWithFlags = ConstraintFactory.fromBoundsWithFlags(0, i, 0, 0, 13);
        slotState.validateSlots(firstSlot, secondSlot, fromBoundsWithFlags);
        List flowItems = (List) CollectionUtils.getFirstOrNull(children);
        if (flowItems == null) {
            flowItems = Collections.EMPTY_LIST;
        }
        return FlowMeasurePolicy.intrinsicSize(flowItems, i, measureScope.roundToPx(flowMeasurePolicy.mainSpacing), measureScope.roundToPx(flowMeasurePolicy.crossSpacing), flowMeasurePolicy.slotState);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MultiContentMeasurePolicyImpl(measurePolicy=");
        sb.append(this.measurePolicy);
        sb.append(")");
        return sb.toString();
    }
}
