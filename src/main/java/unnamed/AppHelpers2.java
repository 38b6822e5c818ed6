package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.unit.Density;
import androidx.work.NetworkType;

import ir.gallerex.R;

import androidx.work.BackoffPolicy;
import androidx.compose.ui.node.LayoutNode;

import com.platform.notification.model.NotificationPayload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ImageResourcesKt;
import org.jetbrains.compose.resources.StringResource;
import org.jetbrains.compose.resources.StringResourcesKt;

public abstract class AppHelpers2 {

    public static CacheHolder sharedCache;

    /**
     * Converts the Android key code through ErrorParser.keyOf into the long key value that Compose
     * key handling compares against; the event's action and modifiers play no part.
     */
    public static final long toComposeKey(KeyEvent keyEvent) {
        return ErrorParser.keyOf(keyEvent.getKeyCode());
    }

    /**
     * Returns the measurable's parent data only when it is a LayoutWeightData, and null for any
     * other or missing parent data, so getValueOrZero can turn a child without weight into weight
     * 0.
     */
    public static final LayoutWeightData findPointerInputChange(MeasuredChild measurable) {
        Object parentData = measurable.getParentData();
        return parentData instanceof LayoutWeightData ? (LayoutWeightData) parentData : null;
    }

    /**
     * Maps the KeyEvent action codes: ACTION_DOWN (0) gives 2, ACTION_UP (1) gives 1, and every
     * other action, such as ACTION_MULTIPLE (2), gives 0.
     */
    public static final int getKeyEventKind(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        if (action == 0) {
            return 2;
        }
        if (action != 1) {
            return 0;
        }
        return 1;
    }

    public static final float getValueOrZero(LayoutWeightData weightData) {
        if (weightData != null) {
            return weightData.weight;
        }
        return 0.0f;
    }

    /**
     * Shifts right and keeps the low five bits, so the result is always in 0..31. Example: value
     * 992 (0x3E0) with shift 5 gives 992 >> 5 = 31, and 31 & 31 = 31. Because the shift is
     * arithmetic, negative values bring in sign bits, but the mask still bounds the result.
     */
    public static final int extractBits(int value, int shift) {
        return (value >> shift) & 31;
    }

    /**
     * Decodes a stored integer: 0 is EXPONENTIAL and 1 is LINEAR. Any other value is passed to
     * Preconditions.throwIllegalArgument with the value in a concatenated message.
     */
    public static final BackoffPolicy toBackoffPolicy(int value) {
        if (value == 0) {
            return BackoffPolicy.EXPONENTIAL;
        }
        if (value == 1) {
            return BackoffPolicy.LINEAR;
        }
        Preconditions.throwIllegalArgument(KoinResolver.concat("Could not convert ", value, " to BackoffPolicy"));
        return null;
    }

    /**
     * Codes 0 to 4 map to the first five NetworkType constants in the order networkTypeToInt
     * produces them. Code 5 maps to TEMPORARILY_UNMETERED only on API 30 and above. Below API 30,
     * 5 is rejected like any unknown code.
     */
    public static final NetworkType toNetworkType(int value) {
        if (value == 0) {
            return NetworkType.NOT_REQUIRED;
        }
        if (value == 1) {
            return NetworkType.CONNECTED;
        }
        if (value == 2) {
            return NetworkType.UNMETERED;
        }
        if (value == 3) {
            return NetworkType.NOT_ROAMING;
        }
        if (value == 4) {
            return NetworkType.METERED;
        }
        if (Build.VERSION.SDK_INT >= 30 && value == 5) {
            return NetworkType.TEMPORARILY_UNMETERED;
        }
        Preconditions.throwIllegalArgument(KoinResolver.concat("Could not convert ", value, " to NetworkType"));
        return null;
    }

    /**
     * Shifts the stored code up by one: 0 becomes 1 and 1 becomes 2. Any other input is reported
     * through throwIllegalArgument and 0 is returned after it.
     */
    public static final int toOutOfQuotaPolicy(int value) {
        if (value == 0) {
            return 1;
        }
        if (value == 1) {
            return 2;
        }
        Preconditions.throwIllegalArgument(KoinResolver.concat("Could not convert ", value, " to OutOfQuotaPolicy"));
        return 0;
    }

    /**
     * Codes 0 to 5 decode in the same order in which workStateToInt encodes WorkState ordinals.
     * The two methods stay inverse only while the WorkState constants keep that order.
     */
    public static final WorkState toWorkState(int value) {
        if (value == 0) {
            return WorkState.ENQUEUED;
        }
        if (value == 1) {
            return WorkState.RUNNING;
        }
        if (value == 2) {
            return WorkState.SUCCEEDED;
        }
        if (value == 3) {
            return WorkState.FAILED;
        }
        if (value == 4) {
            return WorkState.BLOCKED;
        }
        if (value == 5) {
            return WorkState.CANCELLED;
        }
        Preconditions.throwIllegalArgument(KoinResolver.concat("Could not convert ", value, " to State"));
        return null;
    }

    /**
     * True from API 26 upward; API levels below 26 return false.
     */
    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= 26;
    }

    // Directions: 3 = left, 4 = right, 5 = up, 6 = down.
    public static final boolean isBetterFocusCandidate(ColorValue candidate, ColorValue currentBest, ColorValue sourceRect, int direction) {
        // The candidate must first lie in the search direction. It then wins outright when the
        // current best does not lie in that direction. Otherwise it wins when the beam rule
        // favours it, or when the beam rule favours neither and it has the lower weighted score.
        // Example, direction 4: if the best lies behind the source, any candidate to the right
        // replaces it.
        return isCandidateInDirection(direction, candidate, sourceRect) && (!isCandidateInDirection(direction, currentBest, sourceRect) || isSecondaryCandidateBetter(sourceRect, candidate, currentBest, direction) || (!isSecondaryCandidateBetter(sourceRect, currentBest, candidate, direction) && getFocusDistanceScore(direction, sourceRect, candidate) < getFocusDistanceScore(direction, sourceRect, currentBest)));
    }

    /**
     * For left (3), the candidate's right edge must be left of the source's right edge, or the
     * source's left edge must be at or past it, and the candidate must start left of the source.
     * Example: source spanning x 10..20 and candidate 0..15 pass (20 > 15, 10 > 0), so partial
     * overlap is allowed. A candidate 12..18 fails because 10 > 12 is false. The other three
     * directions mirror this on their axis.
     */
    public static final boolean isCandidateInDirection(int direction, ColorValue candidate, ColorValue sourceRect) {
        if (direction == 3) {
            float sourceRight = sourceRect.right;
            float sourceLeft = sourceRect.left;
            float candidateRight = candidate.right;
            return (sourceRight > candidateRight || sourceLeft >= candidateRight) && sourceLeft > candidate.left;
        }
        if (direction == 4) {
            float sourceLeft = sourceRect.left;
            float sourceRight = sourceRect.right;
            float candidateLeft = candidate.left;
            return (sourceLeft < candidateLeft || sourceRight <= candidateLeft) && sourceRight < candidate.right;
        }
        if (direction == 5) {
            float sourceBottom = sourceRect.bottom;
            float sourceTop = sourceRect.top;
            float candidateBottom = candidate.bottom;
            return (sourceBottom > candidateBottom || sourceTop >= candidateBottom) && sourceTop > candidate.top;
        }
        if (direction == 6) {
            float sourceTop = sourceRect.top;
            float sourceBottom = sourceRect.bottom;
            float candidateTop = candidate.top;
            return (sourceTop < candidateTop || sourceBottom <= candidateTop) && sourceBottom < candidate.bottom;
        }
        // Any direction outside 3..6, such as the 1-D next or previous moves, is reported as an
        // illegal state, and false follows.
        Preconditions.throwIllegalState("This function should only be used for 2-D focus search");
        return false;
    }

    // Weighted distance: the distance along the search axis counts 13 times the off-axis distance.
    public static final long getFocusDistanceScore(int direction, ColorValue sourceRect, ColorValue candidate) {
        // The major distance runs from the source's leading edge to the candidate's facing edge.
        // The minor distance is the offset between the two centres on the other axis. Example,
        // direction 4: source left 0, top 0, right 10, bottom 10, and candidate left 30, top 20,
        // bottom 30. Major is 30 - 10 = 20 and minor is 5 - 25 = -20, so the score is 400 + 13 *
        // 400 = 5600.
        float majorStart;
        float majorEnd;
        if (direction == 3) {
            majorStart = sourceRect.left;
            majorEnd = candidate.right;
        } else if (direction == 4) {
            majorStart = candidate.left;
            majorEnd = sourceRect.right;
        } else if (direction == 5) {
            majorStart = sourceRect.top;
            majorEnd = candidate.bottom;
        } else {
            if (direction != 6) {
                Preconditions.throwIllegalState("This function should only be used for 2-D focus search");
                return 0L;
            }
            majorStart = candidate.top;
            majorEnd = sourceRect.bottom;
        }
        float majorDistance = majorStart - majorEnd;
        // Overlapping rects give a negative gap, which is clamped to 0 before the cast, so overlap
        // never lowers the score below that of a touching rect.
        long major = (long) (majorDistance < 0.0f ? 0.0f : majorDistance);
        float sourceCenter;
        float candidateStart;
        float candidateEnd;
        if (direction == 3 || direction == 4) {
            float sourceTop = sourceRect.top;
            sourceCenter = ((sourceRect.bottom - sourceTop) / 2.0f) + sourceTop;
            candidateStart = candidate.top;
            candidateEnd = candidate.bottom;
        } else {
            if (direction != 5 && direction != 6) {
                Preconditions.throwIllegalState("This function should only be used for 2-D focus search");
                return 0L;
            }
            float sourceLeft = sourceRect.left;
            sourceCenter = ((sourceRect.right - sourceLeft) / 2.0f) + sourceLeft;
            candidateStart = candidate.left;
            candidateEnd = candidate.right;
        }
        // The cast truncates toward zero and the sign is lost when squared, so a candidate centred
        // 20 above or 20 below scores the same.
        long minor = (long) (sourceCenter - (((candidateEnd - candidateStart) / 2.0f) + candidateStart));
        return (minor * minor) + (13L * major * major);
    }

    /**
     * Moves one group, with all of its descendants, their slots, anchors and source information,
     * from fromWriter into toWriter at toWriter's current group. The flags choose whether the
     * source cursor is kept consistent during removal, whether the source copy is removed at all,
     * and whether the destination cursor steps past the moved range. Returns the moved anchors, or
     * EmptyList when the range had none.
     */
    public static List moveGroupRange(
            SlotReader fromWriter,
            int fromIndex,
            SlotReader toWriter,
            boolean updateFromCursor,
            boolean updateToCursor,
            boolean removeSourceGroup
    ) {
        // groupSize counts the group plus its descendants, so sourceGroupsEnd is one past the last
        // moved group.
        int groupsToMove = fromWriter.groupSize(fromIndex);
        int sourceGroupsEnd = fromIndex + groupsToMove;
        // The slot range is bounded by the data indexes of the first moved group and of the group
        // just after the range.
        int sourceSlotsStart = fromWriter.dataIndex(fromWriter.groups, fromWriter.groupIndexToAddress(fromIndex));
        int sourceSlotsEnd = fromWriter.dataIndex(fromWriter.groups, fromWriter.groupIndexToAddress(sourceGroupsEnd));
        int slotsToMove = sourceSlotsEnd - sourceSlotsStart;
        // Reads the flags word (field 1 of the five ints per group) of the root before anything
        // moves; these bits later decide whether updateContainsMark must run on the destination
        // parent.
        boolean hasMarks = fromIndex >= 0 && (fromWriter.groups[fromWriter.groupIndexToAddress(fromIndex) * 5 + 1] & 0xc000000) != 0;
        // Space for both groups and slots is reserved in the destination first, so the copies
        // below land in free cells at currentGroup and currentSlot.
        toWriter.insertGroups(groupsToMove);
        toWriter.insertSlots(slotsToMove, toWriter.currentGroup);
        // Pushing the source's group and slot gaps beyond the range makes the range contiguous in
        // memory, so a single copy of addresses equal to indexes cannot pick up gap cells.
        if (fromWriter.groupGapStart < sourceGroupsEnd) {
            fromWriter.moveGroupGapTo(sourceGroupsEnd);
        }
        if (fromWriter.slotsGapStart < sourceSlotsEnd) {
            fromWriter.moveSlotGapTo(sourceSlotsEnd, sourceGroupsEnd);
        }
        int[] groups = toWriter.groups;
        int currentGroup = toWriter.currentGroup;
        int[] sourceGroups = fromWriter.groups;
        int groupOffset = currentGroup * 5;
        // Each group record is five ints, so the copy covers fromIndex * 5 up to sourceGroupsEnd *
        // 5.
        ArrayUtils.copyInto(groupOffset, fromIndex * 5, sourceGroupsEnd * 5, sourceGroups, groups);
        Object[] slots = toWriter.slots;
        int currentSlot = toWriter.currentSlot;
        System.arraycopy(fromWriter.slots, sourceSlotsStart, slots, currentSlot, slotsToMove);
        int parent = toWriter.parent;
        // Only the moved root takes the destination's parent directly; its descendants keep their
        // relative parents and are shifted in the loop below.
        groups[groupOffset + 2] = parent;
        // Example: moving from index 10 to destination group 3 gives parentDelta -7, so a child
        // whose parent was 10 now points at 3.
        int parentDelta = currentGroup - fromIndex;
        int moveEnd = currentGroup + groupsToMove;
        int dataIndexDelta = currentSlot - toWriter.dataIndex(groups, currentGroup);
        int slotsGapOwner = toWriter.slotsGapOwner;
        int slotsGapLen = toWriter.slotsGapLen;
        int slotsCapacity = slots.length;
        // Re-point parent and data anchors of the moved groups into the destination table.
        for (int address = currentGroup; address < moveEnd; address++) {
            // The root's parent field was already set above and must not be shifted a second time.
            if (address != currentGroup) {
                groups[address * 5 + 2] += parentDelta;
            }
            // Data anchors are rebuilt from the destination data index plus dataIndexDelta. A
            // group at or before the slot-gap owner is encoded against the real gap start, while
            // one after it uses gap start 0.
            int newDataIndex = toWriter.dataIndex(groups, address) + dataIndexDelta;
            int gapStart;
            if (slotsGapOwner < address) {
                gapStart = 0;
            } else {
                gapStart = toWriter.slotsGapStart;
            }
            groups[address * 5 + 4] = SlotReader.dataIndexToDataAnchor(newDataIndex, gapStart, slotsGapLen, slotsCapacity);
            // Reaching the owner pushes it forward with the loop, so once the owner lies inside
            // the moved run, every later moved group is also encoded against the real gap start.
            if (address == slotsGapOwner) {
                slotsGapOwner++;
            }
        }
        toWriter.slotsGapOwner = slotsGapOwner;
        // Anchors are kept sorted by location, so the anchors of the moved range form one
        // contiguous block between these two search results.
        int startAnchors = AnchorSearch.locationOf(fromWriter.anchors, fromIndex, fromWriter.getSize());
        int endAnchors = AnchorSearch.locationOf(fromWriter.anchors, sourceGroupsEnd, fromWriter.getSize());
        List anchors;
        if (startAnchors < endAnchors) {
            ArrayList sourceAnchors = fromWriter.anchors;
            ArrayList movedAnchors = new ArrayList<>(endAnchors - startAnchors);
            anchors = movedAnchors;
            for (int index = startAnchors; index < endAnchors; index++) {
                GroupAnchor anchor = (GroupAnchor) sourceAnchors.get(index);
                // Anchor objects are reused rather than copied, so their locations are shifted by
                // the same delta as parents and any holder sees the new position.
                anchor.location += parentDelta;
                movedAnchors.add(anchor);
            }
            int insertAt = AnchorSearch.locationOf(toWriter.anchors, toWriter.currentGroup, toWriter.getSize());
            toWriter.anchors.addAll(insertAt, anchors);
            // The source block is cleared only after its anchors have been added to the
            // destination, and the later removal must find none of them left.
            sourceAnchors.subList(startAnchors, endAnchors).clear();
        } else {
            anchors = EmptyList.INSTANCE;
        }
        Collection movedCollection = (Collection) anchors;
        if (!movedCollection.isEmpty()) {
            HashMap sourceInformation = fromWriter.sourceInformationMap;
            HashMap destinationInformation = toWriter.sourceInformationMap;
            // Source information follows its anchor only when both writers keep a map; otherwise
            // entries stay in the source map untouched.
            if (sourceInformation != null && destinationInformation != null) {
                int size = movedCollection.size();
                for (int index = 0; index < size; index++) {
                    GroupAnchor movedAnchor = (GroupAnchor) anchors.get(index);
                    SourceInfo information = (SourceInfo) sourceInformation.get(movedAnchor);
                    if (information != null) {
                        sourceInformation.remove(movedAnchor);
                        destinationInformation.put(movedAnchor, information);
                    }
                }
            }
        }
        int toParent = toWriter.parent;
        toWriter.reportGroupToParent(parent);
        // The parent is read from the source table, which still holds the moved groups at this
        // point.
        int parentGroup = fromWriter.parentOf(fromWriter.groups, fromIndex);
        boolean anchorsRemoved;
        if (!removeSourceGroup) {
            anchorsRemoved = false;
        } else if (updateFromCursor) {
            boolean needsStartGroups = parentGroup >= 0;
            if (needsStartGroups) {
                fromWriter.startGroup();
                fromWriter.advanceBy(parentGroup - fromWriter.currentGroup);
                fromWriter.startGroup();
            }
            fromWriter.advanceBy(fromIndex - fromWriter.currentGroup);
            anchorsRemoved = fromWriter.removeGroup();
            if (needsStartGroups) {
                fromWriter.skipToGroupEnd();
                fromWriter.endGroup();
                fromWriter.skipToGroupEnd();
                fromWriter.endGroup();
            }
        } else {
            anchorsRemoved = fromWriter.removeGroups(fromIndex, groupsToMove);
            fromWriter.removeSlots(sourceSlotsStart, slotsToMove, fromIndex - 1);
        }
        // Removal must not drop any anchor here, because all anchors of the range were already
        // moved out.
        if (anchorsRemoved) {
            RuntimeChecks.fail("Unexpectedly removed anchors");
        }
        int nodeCount = toWriter.nodeCount;
        int groupInfo = groups[groupOffset + 1];
        // A root with the 0x40000000 flag adds exactly one node; otherwise its low 26 bits are
        // added as the node count. Example: groupInfo 3 adds three nodes to the destination.
        toWriter.nodeCount = nodeCount + ((0x40000000 & groupInfo) != 0 ? 1 : groupInfo & 0x3ffffff);
        if (updateToCursor) {
            // Example: currentGroup 3 with 4 moved groups leaves the cursor at group 7, and the
            // slot cursor moves by slotsToMove.
            toWriter.currentGroup = moveEnd;
            toWriter.currentSlot = currentSlot + slotsToMove;
        }
        if (hasMarks) {
            toWriter.updateContainsMark(parent);
        }
        return anchors;
    }

    /**
     * Codes come from ordinal(), so NetworkType's first five constants must stay in the order
     * toNetworkType expects. TEMPORARILY_UNMETERED becomes 5 only on API 30 and above. Otherwise
     * it, like any other unmatched value, goes to throwIllegalArgument.
     */
    public static final int networkTypeToInt(NetworkType networkType) {
        // getClass() is the null check: a null argument throws NullPointerException before any
        // mapping.
        networkType.getClass();
        int ordinal = networkType.ordinal();
        if (ordinal == 0) {
            return 0;
        }
        if (ordinal == 1) {
            return 1;
        }
        if (ordinal == 2) {
            return 2;
        }
        if (ordinal == 3) {
            return 3;
        }
        if (ordinal == 4) {
            return 4;
        }
        if (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED) {
            return 5;
        }
        Preconditions.throwIllegalArgument(KoinResolver.concat("Could not convert ", networkType, " to int"));
        return 0;
    }

    /**
     * Splits the intent extras into a payload of every non-null extra in key order and dispatches
     * it in two independent ways. The sent-time key triggers the payload and push callbacks.
     * Either that key or the click-action key also triggers click events. A null intent does
     * nothing, and missing extras are treated as an empty bundle, so a plain intent dispatches
     * nothing.
     */
    public static final void handleNotificationIntent(Intent intent) {
        if (intent != null) {
            BaseBundle extras = intent.getExtras();
            boolean isNotificationTap = false;
            if (extras == null) {
                extras = new Bundle(0);
            }
            Map payload = new LinkedHashMap<>();
            if (extras.containsKey("com.pellalix.kmpnotifier.notification.ACTION_NOTIFICATION_CLICK")
                    || extras.containsKey("google.sent_time")) {
                isNotificationTap = true;
            }
            Set<String> keys = extras.keySet();
            for (String key : keys) {
                Object value = extras.get(key);
                if (value != null) {
                    payload.put(key, value);
                }
            }
            boolean hasSentTime = extras.containsKey("google.sent_time");
            // Both dispatches fall back to this empty map when nothing is left once the
            // click-action key is removed.
            Map data = EmptyMap.INSTANCE;
            if (hasSentTime) {
                // The click-action key is stripped from a copy, so the payload map itself stays
                // intact for the click path below. Example: extras holding the sent time and a
                // title give a two-entry map, which is passed on as the copy itself.
                LinkedHashMap copy = new LinkedHashMap<>(payload);
                Map pushData = copy;
                pushData.remove("com.pellalix.kmpnotifier.notification.ACTION_NOTIFICATION_CLICK");
                int size = pushData.size();
                if (size != 0) {
                    // A single remaining entry is rewrapped as an immutable singleton map, and an
                    // empty result becomes the shared EmptyMap.
                    if (size == 1) {
                        Map.Entry entry = (Map.Entry) copy.entrySet().iterator().next();
                        pushData = Collections.singletonMap(entry.getKey(), entry.getValue());
                    }
                } else {
                    pushData = data;
                }
                // Both callbacks receive the same map, and the push callback gets null for the
                // fields passed before it.
                NotifierManager.onPayloadData(pushData);
                NotifierManager.onPushNotification(null, null, pushData);
            }
            // A message that carries the sent time lands here too, so it fires both the push
            // callbacks and the click events.
            if (isNotificationTap) {
                Set listeners = NotifierManager.listeners;
                LinkedHashMap copy = new LinkedHashMap<>(payload);
                copy.remove("com.pellalix.kmpnotifier.notification.ACTION_NOTIFICATION_CLICK");
                int size = copy.size();
                if (size != 0) {
                    if (size != 1) {
                        data = copy;
                    } else {
                        Map.Entry entry = (Map.Entry) copy.entrySet().iterator().next();
                        data = Collections.singletonMap(entry.getKey(), entry.getValue());
                    }
                }
                Collection currentListeners = (Collection) CollectionUtils.toList((Iterable) NotifierManager.listeners);
                ArrayList allListeners = CollectionUtils.plus((Iterable) CollectionUtils.toList(EmptySet.INSTANCE), currentListeners);
                allListeners.isEmpty();
                for (NotificationListener listener : (ArrayList<NotificationListener>) allListeners) {
                    listener.getClass();
                    // Every registered click handler gets a NotificationClickEvent carrying the
                    // data converted by PayloadMapper, once for each listener found in
                    // NotifierManager.listeners.
                    for (NotificationClickHandler handler : (List<NotificationClickHandler>) CollectionUtils.toList(ClickHandlers.handlers)) {
                        handler.getClass();
                        handler.owner.events.tryEmit(new NotificationClickEvent(new NotificationPayload(null, null, PayloadMapper.toPayloadData(data))));
                    }
                }
            }
        }
    }

    /**
     * Wraps value as a JSON primitive and stores it under key in the builder's content map,
     * replacing any earlier value for that key. getClass() rejects a null builder or key with
     * NullPointerException.
     */
    public static final void putJsonValue(JsonObjectBuilder builder, String key, String value) {
        builder.getClass();
        key.getClass();
        kotlinx.serialization.json.JsonPrimitive element = JsonElements.jsonPrimitive(value);
        element.getClass();
        kotlinx.serialization.json.JsonElement previous = (kotlinx.serialization.json.JsonElement) builder.content.put(key, element);
    }

    /**
     * Gathers the nearest attached focus targets below node, then repeatedly picks the best one in
     * the direction. A focusable winner goes to onFound and its result is returned. A
     * non-focusable winner is searched recursively, and on failure it is dropped before the next
     * pick. Returns false once no candidate remains or none qualifies.
     */
    public static final boolean searchChildrenForFocus(
            int direction,
            ComposeWrapperLambda onFound,
            FocusTarget node,
            ColorValue focusedRect
    ) {
        ListenerList candidates = new ListenerList(new FocusTarget[16]);
        if (!node.getNode().isAttached()) {
            Logger2.throwIllegalState("visitChildren called on an unattached node");
        }
        // Branches are kept on a stack, so the traversal is depth-first from the last child
        // pushed. The 16 only sizes the initial array.
        ListenerList branches = new ListenerList(new ModifierNode[16]);
        ModifierNode child = node.getNode().getChild$ui();
        // With no child modifier in its own chain, the search starts from the layout node's
        // children instead.
        if (child == null) {
            NodeUtils.addLayoutNodeChildren(branches, node.getNode());
        } else {
            branches.add(child);
        }
        // 0x400 is the node kind of focus targets.
        while (true) {
            int size = branches.size;
            if (size == 0) {
                break;
            }
            size--;
            ModifierNode current = (ModifierNode) branches.removeAt(size);
            // Subtrees whose aggregate kinds lack the focus bit are skipped in one step by queuing
            // only their layout children.
            if ((current.getAggregateChildKindSet$ui() & 0x400) == 0) {
                NodeUtils.addLayoutNodeChildren(branches, current);
                continue;
            }
            // Walks down the modifier chain to the first focus-kind node, processes it, then
            // breaks, so targets nested below a found target are not collected here.
            for (; current != null; current = current.getChild$ui()) {
                if ((current.getKindSet$ui() & 0x400) != 0) {
                    ListenerList stack = null;
                    while (current != null) {
                        if (current instanceof FocusTarget) {
                            FocusTarget target = (FocusTarget) current;
                            if (target.isAttached()) {
                                candidates.add(target);
                            }
                        } else if ((current.getKindSet$ui() & 0x400) != 0 && current instanceof AggregateNode) {
                            // A delegating node exposes its delegates as a chain. A single focus
                            // delegate replaces current and is handled in the same loop. Two or
                            // more are pushed on a lazily created stack and taken one by one
                            // through popOrNull.
                            ModifierNode delegate = ((AggregateNode) current).delegate;
                            int count = 0;
                            for (; delegate != null; delegate = delegate.getChild$ui()) {
                                if ((delegate.getKindSet$ui() & 0x400) != 0) {
                                    if (++count == 1) {
                                        current = delegate;
                                    } else {
                                        if (stack == null) {
                                            stack = new ListenerList(new ModifierNode[16]);
                                        }
                                        if (current != null) {
                                            stack.add(current);
                                            current = null;
                                        }
                                        stack.add(delegate);
                                    }
                                }
                            }
                            if (count == 1) {
                                continue;
                            }
                        }
                        current = NodeUtils.popOrNull(stack);
                    }
                    break;
                }
            }
        }
        while (candidates.size != 0) {
            FocusTarget next = findBestCandidate(candidates, focusedRect, direction);
            if (next == null) {
                break;
            }
            // A focusable candidate ends the search with onFound's result, even when that result
            // is false.
            if (next.fetchFocusProperties().canFocus) {
                return (Boolean) onFound.invoke(next);
            }
            if (searchOrClearFocus(direction, onFound, next, focusedRect)) {
                return true;
            }
            // Removing the failed candidate guarantees progress: each pass either returns or
            // shrinks the list.
            candidates.remove(next);
        }
        return false;
    }

    /**
     * Writes the count as an int, then each trigger's URI string with writeUTF followed by its
     * descendants flag. An empty set becomes a zero-length array with no stream header, which
     * deserializeUriSet turns back into an empty set.
     */
    public static final byte[] serializeUriSet(Set set) {
        try {
            set.getClass();
            if (set.isEmpty()) {
                return new byte[0];
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                ObjectOutputStream objectStream = new ObjectOutputStream(stream);
                try {
                    objectStream.writeInt(set.size());
                    for (UriTrigger trigger : (Set<UriTrigger>) set) {
                        objectStream.writeUTF(trigger.uri.toString());
                        objectStream.writeBoolean(trigger.triggerForDescendants);
                    }
                } catch (Throwable e) {
                    // closeFinally closes the stream while keeping the first failure, then the
                    // original throwable is rethrown.
                    StackTraces.closeFinally(objectStream, e);
                    throw e;
                }
                // The object stream is closed before toByteArray, so its buffered block data is
                // flushed into the byte stream first.
                objectStream.close();
            } catch (Throwable e) {
                StackTraces.closeFinally(stream, e);
                throw e;
            }
            stream.close();
            byte[] bytes = stream.toByteArray();
            return bytes;
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves through sneakyThrow unchanged instead of being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static final int workStateToInt(WorkState state) {
        // Ordinals 0 to 5 map to the same codes that toWorkState decodes; any other ordinal
        // reaches Assertions.unreachable.
        state.getClass();
        switch (state.ordinal()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                Assertions.unreachable();
                return 0;
        }
    }

    /**
     * Dispatches on the node's focus-state ordinal. Ordinals 0 and 2 search the node's children
     * from its own bounds. Ordinal 1 is treated as a parent whose active child leads the search.
     * Ordinal 3 takes the node itself when it can focus, or searches its children otherwise.
     * Results are null only after a reported illegal state or unreachable case.
     */
    public static final Boolean searchFocusTarget(
            int direction,
            ComposeWrapperLambda onFound,
            FocusTarget node,
            ColorValue focusedRect
    ) {
        int ordinal = node.getFocusState().ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                FocusTarget activeChild = NodeKind.activeChild(node);
                if (activeChild != null) {
                    int childOrdinal = activeChild.getFocusState().ordinal();
                    // Child ordinals 0 and 2 search siblings from the child's rect, 1 recurses
                    // into the child, and 3 is reported as an active parent without a focused
                    // child.
                    if (childOrdinal != 0) {
                        if (childOrdinal == 1) {
                            Boolean result = searchFocusTarget(direction, onFound, activeChild, focusedRect);
                            // Only FALSE lets this level keep searching; TRUE and null from the
                            // deeper call are returned unchanged.
                            if (!Equality.areEqual(result, Boolean.FALSE)) {
                                return result;
                            }
                            // Without a given rect, the rect of the deepest focused node under the
                            // child becomes the search origin. That node must exist, or an illegal
                            // state is reported.
                            if (focusedRect == null) {
                                if (activeChild.getFocusState() != FocusStateKind.ActiveParent) {
                                    Preconditions.throwIllegalState("Searching for active node in inactive hierarchy");
                                    return null;
                                }
                                FocusTarget focused = NodeKind.findActiveFocusNode(activeChild);
                                if (focused == null) {
                                    Preconditions.throwIllegalState("ActiveParent must have a focusedChild");
                                    return null;
                                }
                                focusedRect = NodeKind.focusRect(focused);
                            }
                            return searchOrClearFocus(direction, onFound, node, focusedRect);
                        }
                        if (childOrdinal != 2) {
                            if (childOrdinal != 3) {
                                Assertions.unreachable();
                                return null;
                            }
                            Preconditions.throwIllegalState("ActiveParent must have a focusedChild");
                            return null;
                        }
                    }
                    // A supplied rect takes precedence; otherwise the active child's own rect is
                    // the origin.
                    return searchOrClearFocus(direction, onFound, node, focusedRect == null ? NodeKind.focusRect(activeChild) : focusedRect);
                }
                Preconditions.throwIllegalState("ActiveParent must have a focusedChild");
                return null;
            }
            if (ordinal != 2) {
                if (ordinal == 3) {
                    if (node.fetchFocusProperties().canFocus) {
                        return (Boolean) onFound.invoke(node);
                    }
                    // Without a reference rect, findNextFocusTarget enters the children from a
                    // corner of the node; with one, the regular beam search runs.
                    if (focusedRect == null) {
                        return findNextFocusTarget(node, direction, onFound);
                    }
                    return searchChildrenForFocus(direction, onFound, node, focusedRect);
                }
                Assertions.unreachable();
                return null;
            }
        }
        return findNextFocusTarget(node, direction, onFound);
    }

    /**
     * Renders prefix, an underlined link part tagged "forgot_password", and suffix as one
     * clickable text. The remembered click lambda resolves the tag and calls onForgotPassword.
     * Bits 1..3 of flags describe onForgotPassword: when the caller leaves them 0, the composer
     * compares the instance itself, with 4 meaning changed and 2 unchanged.
     */
    public static final void ForgotPasswordLink(Action onForgotPassword, Composer composer, int flags) {
        onForgotPassword.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1518170168);
        int dirty;
        if ((flags & 6) == 0) {
            dirty = (composerImpl.changedInstance(onForgotPassword) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        // Runs the body unless bit 0 is clear and the slot reports unchanged (value 2); otherwise
        // the group is skipped and its previous output kept.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ThemeValues colors = (ThemeValues) composerImpl.consume(ThemeLocals.LocalColors);
            String prefix = StringResourcesKt.stringResource((StringResource) ErrorStringResources.forgotPasswordPrefix.getValue(), composerImpl, 0);
            String link = StringResourcesKt.stringResource((StringResource) ErrorStringResources.forgotPasswordLink.getValue(), composerImpl, 0);
            String suffix = StringResourcesKt.stringResource((StringResource) ErrorStringResources.forgotPasswordSuffix.getValue(), composerImpl, 0);
            AnnotatedTextBuilder builder = new AnnotatedTextBuilder();
            builder.append(prefix);
            // The annotation is pushed before the style and popped after it, so the tag spans
            // exactly the link text. The finally block keeps the style stack balanced even if
            // append throws.
            builder.pushStringAnnotation("forgot_password", "forgot_password");
            LocalKey typographyKey = TypographyLocals.LocalTypography;
            SpanStyle2 linkStyle = new SpanStyle2(colors.primary.content.base,
                    ((Typography) composerImpl.consume(typographyKey)).label.medium.spanStyle.fontSize,
                    ((Typography) composerImpl.consume(typographyKey)).label.medium.spanStyle.fontWeight, null, null,
                    ((Typography) composerImpl.consume(typographyKey)).label.medium.spanStyle.fontFamily, null, 0L, null, null,
                    null, 0L, TextDecorationStyle.UNDERLINE, null, 61400);
            int styleIndex = builder.pushStyle(linkStyle);
            try {
                builder.append(link);
            } finally {
                builder.pop(styleIndex);
            }
            builder.pop();
            builder.append(suffix);
            AnnotatedText text = builder.toAnnotatedText();
            TextStyle2 style = TextStyle2.copy(((Typography) composerImpl.consume(typographyKey)).body.large, colors.neutral.content.dark, 0L, null, null, 0L, 2, 0, 0L, null, 16744446);
            // The click lambda is rebuilt when the text changes or the callback slot says changed
            // (value 4); otherwise the remembered one stays.
            boolean invalid = composerImpl.changed(text) | (dirty & 0xe) == 4;
            Object onClick = composerImpl.rememberedValue();
            if (invalid || onClick == ComposeEmpty.EMPTY) {
                onClick = new AnnotatedClickLambda(text, onForgotPassword, (byte) 0);
                composerImpl.updateRememberedValue(onClick);
            }
            ComposeHelpers.ClickableText(text, null, style, false, 0, 0, null, (SuspendFunction1) onClick, composerImpl, 0, 122);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the original flags, not the computed dirty bits, so a
            // recomposition starts its change checks anew.
            scope.updateBlock = new ActionRestartLambda(onForgotPassword, flags, (byte) 0);
        }
    }

    /**
     * Renders the whole sign-in host for one AuthState: a sheet host, a header that hides while
     * the keyboard is up, animated per-step content, and optional notice, error, biometric,
     * preference, selection and confirmation overlays. User actions flow back through onEvent as
     * byte-tagged EventLambda instances, and navigation callbacks fire from launched effects keyed
     * on state fields. The five parameters occupy three-bit dirty slots: state at bits 1..3,
     * onEvent at 4..6, onLoggedIn at 7..9, onSignedUp at 10..12 and onBack at 13..15.
     */
    public static final void AuthContent(
            AuthState state,
            SuspendFunction1 onEvent,
            Action onLoggedIn,
            Action onSignedUp,
            Action onBack,
            Composer composer,
            int flags
    ) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1361990948);
        int dirty;
        if ((flags & 6) == 0) {
            // Bit 3 set by the caller switches the state check from changed() to
            // changedInstance(); AuthScreen sets it.
            dirty = (((flags & 8) == 0 ? composerImpl.changed(state) : composerImpl.changedInstance(state)) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        if ((flags & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onEvent) ? 32 : 16;
        }
        if ((flags & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(onLoggedIn) ? 256 : 128;
        }
        if ((flags & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(onSignedUp) ? 2048 : 1024;
        }
        if ((flags & 0x6000) == 0) {
            dirty |= composerImpl.changedInstance(onBack) ? 16384 : 8192;
        }
        // 9362 is 2 + 16 + 128 + 1024 + 8192, every slot marked unchanged, so with bit 0 clear the
        // group is skipped only when all five parameters are unchanged.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            Object phoneValue = composerImpl.rememberedValue();
            EmptyMarker empty = ComposeEmpty.EMPTY;
            // The phone holder is seeded from state.initialInput only on first composition; later
            // changes to initialInput do not reset what the user typed.
            if (phoneValue == empty) {
                phoneValue = AppHelpers.wrapInStateHolder(state.initialInput);
                composerImpl.updateRememberedValue(phoneValue);
            }
            SettableValue phoneText = (SettableValue) phoneValue;
            AuthScreen step = state.screen;
            boolean hasAccount = state.hasAccount;
            AuthScreen login = AuthScreen.LOGIN;
            AuthScreen biometricLogin = AuthScreen.LOGIN_BIOMETRICS;
            // The header is hidden on biometric login and on plain login when there is no account.
            // Example: LOGIN with hasAccount false gives (false || false) && true, which is false.
            boolean showHeader = (step != login || hasAccount) && step != biometricLogin;
            Object codeValue = composerImpl.rememberedValue();
            if (codeValue == empty) {
                codeValue = AppHelpers.wrapInStateHolder("");
                composerImpl.updateRememberedValue(codeValue);
            }
            SettableValue codeText = (SettableValue) codeValue;
            Object passwordValue = composerImpl.rememberedValue();
            if (passwordValue == empty) {
                passwordValue = AppHelpers.wrapInStateHolder("");
                composerImpl.updateRememberedValue(passwordValue);
            }
            SettableValue passwordText = (SettableValue) passwordValue;
            Object repeatValue = composerImpl.rememberedValue();
            if (repeatValue == empty) {
                repeatValue = AppHelpers.wrapInStateHolder("");
                composerImpl.updateRememberedValue(repeatValue);
            }
            SettableValue repeatPasswordText = (SettableValue) repeatValue;
            Object nameValue = composerImpl.rememberedValue();
            if (nameValue == empty) {
                nameValue = AppHelpers.wrapInStateHolder("");
                composerImpl.updateRememberedValue(nameValue);
            }
            SettableValue nameText = (SettableValue) nameValue;
            BottomSheetState sheetState = ExceptionReporter.rememberSheetState(SheetDefaults.INITIAL_VALUE, null, composerImpl, 6, 6);
            boolean darkMode = ThemePreferences.isDarkMode(composerImpl);
            ThemeMode themeMode = ThemePreferences.currentThemeMode(composerImpl);
            WeakHashMap insetViews = WindowInsetsHolder.viewMap;
            InsetsSource ime = InsetsHelpers.current(composerImpl).ime;
            Density density = (Density) composerImpl.consume(UiLocals.LocalDensity);
            boolean imeVisible;
            // Any positive bottom IME inset counts as keyboard visible, which hides the header and
            // adds top content padding.
            if (ime.getInsets().bottom > 0) {
                imeVisible = true;
            } else {
                imeVisible = false;
            }
            int ordinal = step.ordinal();
            boolean closesScreen;
            // Ordinal 0 closes the screen only without an account; ordinals 1, 5 and 6 always do;
            // all others do not. BackPressLambda receives this flag with onEvent and onBack.
            if (ordinal != 0 ? ordinal == 1 || ordinal == 5 || ordinal == 6 : !hasAccount) {
                closesScreen = true;
            } else {
                closesScreen = false;
            }
            int eventFlags = dirty & 0x70;
            // The back handler is rebuilt when onEvent changed (slot value 32), when closesScreen
            // flips, or when onBack changed (slot value 16384).
            boolean backInvalid = eventFlags == 32 | composerImpl.changed(closesScreen) | (dirty & 0xe000) == 16384;
            Object backValue = composerImpl.rememberedValue();
            if (backInvalid || backValue == empty) {
                backValue = new BackPressLambda(onEvent, closesScreen, onBack, (byte) 2);
                composerImpl.updateRememberedValue(backValue);
            }
            Action onBackPressed = (Action) backValue;
            boolean backChanged = composerImpl.changed(onBackPressed);
            Object dismissValue = composerImpl.rememberedValue();
            if (backChanged || dismissValue == empty) {
                // The sheet's dismiss action wraps the back handler, so dismissing the sheet
                // behaves like a back press.
                dismissValue = new ActionWrapperLambda(onBackPressed, (byte) 15);
                composerImpl.updateRememberedValue(dismissValue);
            }
            LayoutUtils.SheetHost(sheetState, false, null, null, true, null, (Action) dismissValue, composerImpl, 24576, 46);
            Boolean loggedIn = state.loggedIn;
            int stateFlags = dirty & 0xe;
            // The login effect is rebuilt when the state or onLoggedIn changed. LaunchedEffect is
            // keyed on state.loggedIn, so it restarts each time that value changes.
            int loginInvalid = (stateFlags != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(state)) ? 0 : 1) | ((dirty & 0x380) == 256 ? 1 : 0);
            Object loginEffect = composerImpl.rememberedValue();
            if (loginInvalid != 0 || loginEffect == empty) {
                loginEffect = new NavigationEffect(state, onLoggedIn, null, (byte) 0);
                composerImpl.updateRememberedValue(loginEffect);
            }
            Effects.LaunchedEffect(composerImpl, (SuspendFunction2) loginEffect, loggedIn);
            Boolean signedUp = state.signedUp;
            // The same scheme as the login effect, keyed on state.signedUp and tracking the
            // onSignedUp slot (2048).
            int signUpInvalid = ((dirty & 0x1c00) == 2048 ? 1 : 0) | (stateFlags != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(state)) ? 0 : 1);
            Object signUpEffect = composerImpl.rememberedValue();
            if (signUpInvalid != 0 || signUpEffect == empty) {
                signUpEffect = new NavigationEffect(state, onSignedUp, null, (byte) 1);
                composerImpl.updateRememberedValue(signUpEffect);
            }
            Effects.LaunchedEffect(composerImpl, (SuspendFunction2) signUpEffect, signedUp);
            ComposeModifier boxModifier = NodeUtils.paddingSymmetric(ModifierHelpers.background(androidx.compose.foundation.layout.b.b,
                    ((ThemeValues) composerImpl.consume(ThemeLocals.LocalColors)).neutral.surface.base, LayoutDefaults.RectangleShape), 16.0F, 0.0F, 2);
            BoxAlignment topCenter = Alignments.TopCenter;
            MeasurePolicy2 boxPolicy = BoxHelpers.rememberBoxMeasurePolicy(topCenter, false);
            int boxHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
            ComposeModifier boxMaterialized = ComposeUtils.materialize(composerImpl, boxModifier);
            NodeFactory.COMPANION.getClass();
            // Emits a layout node: a new one while inserting, the existing one otherwise. Measure
            // policy, locals and hash are set before the modifier, and the node stays open for
            // children until the matching end(true).
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            ComposeLambdas constructor = ComposeLambdas.LAYOUT_NODE;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            NodeUpdater.set(composerImpl, setMeasurePolicy, boxPolicy);
            NodeSetter setLocals = NodeSetters.SET_LOCALS;
            JsonUtils2.setLocalsAndHash(composerImpl, boxLocals, setLocals, boxHash, composerImpl);
            NodeUpdater.finishSetup(composerImpl);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            NodeUpdater.set(composerImpl, setModifier, boxMaterialized);
            BoxScopeHolder boxScope = BoxScopeHolder.INSTANCE;
            FillElement fillMaxWidth = androidx.compose.foundation.layout.b.a;
            HorizontalAlignment centerHorizontally = Alignments.CenterHorizontally;
            ColumnPolicy columnPolicy = ColumnHelpers.columnMeasurePolicy(LayoutDefaults.Top, centerHorizontally, composerImpl, 54);
            int columnHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
            ComposeModifier columnMaterialized = ComposeUtils.materialize(composerImpl, fillMaxWidth);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, columnPolicy);
            JsonUtils2.setLocalsAndHash(composerImpl, columnLocals, setLocals, columnHash, composerImpl);
            NodeUpdater.finishSetup(composerImpl);
            NodeUpdater.set(composerImpl, setModifier, columnMaterialized);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            ColumnContainer(composerImpl, androidx.compose.foundation.layout.b.d(modifier, 42.0F));
            // The KYC step replaces the animated header with its own content; each branch has a
            // distinct replace-group key so switching between them does not mix their slots.
            if (step == AuthScreen.SIGN_UP_KYC_CHECK) {
                composerImpl.startReplaceGroup(-384439251);
                AppHelpers.KycCheckContent(composerImpl, 0);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-384355520);
                // The header fades and resizes in over 250 ms and fades out over 200 ms while it
                // resizes over 250 ms; its visibility follows the keyboard, not the step.
                boolean headerVisible = !imeVisible;
                EnterTransition2 fadeIn = Transitions.fadeIn(ModifierHelpers.tween(250, 0, null, 6), 2);
                AnimSpec expandSpec = ModifierHelpers.tween(250, 0, null, 6);
                VerticalAlignment bottom = Alignments.Bottom;
                VerticalAlignment top = Alignments.Top;
                if ((0xc & 1) != 0) {
                    ColorValue threshold = SizeThresholds.VISIBILITY_THRESHOLD;
                    expandSpec = ModifierHelpers.spring(0.0F, 400.0F, new IntSizeBox(4294967297L), 1);
                }
                VerticalAlignment expandFrom;
                if ((0xc & 2) != 0) {
                    expandFrom = bottom;
                } else {
                    expandFrom = top;
                }
                BoxAlignment expandAlignment = Equality.areEqual(expandFrom, top) ? Alignments.TopCenter : Equality.areEqual(expandFrom, bottom) ? Alignments.BottomCenter : Alignments.Center;
                SizeLambda initialHeight = new SizeLambda((byte) 16, 1);
                EnterTransition2 enter = fadeIn.plus(new EnterTransition2(new TransitionData(null, null, new ChangeSizeSpec(expandAlignment, initialHeight, expandSpec, true), null, null, 123)));
                ExitTransition2 fadeOut = Transitions.fadeOut(ModifierHelpers.tween(200, 0, null, 6), 2);
                AnimSpec shrinkSpec = ModifierHelpers.tween(250, 0, null, 6);
                VerticalAlignment shrinkBottom = Alignments.Bottom;
                VerticalAlignment shrinkTop = Alignments.Top;
                if ((0xc & 1) != 0) {
                    ColorValue threshold = SizeThresholds.VISIBILITY_THRESHOLD;
                    shrinkSpec = ModifierHelpers.spring(0.0F, 400.0F, new IntSizeBox(4294967297L), 1);
                }
                VerticalAlignment shrinkTowards;
                if ((0xc & 2) != 0) {
                    shrinkTowards = shrinkBottom;
                } else {
                    shrinkTowards = shrinkTop;
                }
                BoxAlignment shrinkAlignment = Equality.areEqual(shrinkTowards, shrinkTop) ? Alignments.TopCenter : Equality.areEqual(shrinkTowards, shrinkBottom) ? Alignments.BottomCenter : Alignments.Center;
                SizeLambda targetHeight = new SizeLambda((byte) 17, 1);
                VisibilityHelpers.AnimatedVisibility(headerVisible, null, enter,
                        fadeOut.plus(new ExitTransition2(new TransitionData(null, null, new ChangeSizeSpec(shrinkAlignment, targetHeight, shrinkSpec, true), null, null, 123))),
                        null, ModifierHelpers.rememberComposableLambda(2080165276, new HeaderLambda(showHeader, onBackPressed, onEvent), composerImpl), composerImpl, 1600518);
                composerImpl.end(false);
            }
            // Content gains 20 of padding while the keyboard is visible and none otherwise.
            ComposeModifier contentModifier = NodeUtils.paddingSides(fillMaxWidth, 0.0F, imeVisible ? 20.0F : 0.0F, 0.0F, 0.0F, 13);
            AuthScreen currentStep = state.screen;
            Object keyValue = composerImpl.rememberedValue();
            if (keyValue == empty) {
                keyValue = new ContentKeyLambda((byte) 3);
                composerImpl.updateRememberedValue(keyValue);
            }
            boolean isDark = darkMode;
            // AnimatedContent is keyed on the current step; the remembered text holders are passed
            // in from outside the animation, so typed values survive switching steps.
            ContentHelpers.AnimatedContent(currentStep, contentModifier, (SuspendFunction1) keyValue, null, "Registration Content", null,
                    ModifierHelpers.rememberComposableLambda(489892718, new AuthContentLambda(state, onEvent, isDark, phoneText, repeatPasswordText, codeText, nameText, passwordText), composerImpl),
                    composerImpl, 1597824, 40);
            // Closes the column node; the matching end for the outer box comes after the overlays
            // aligned within it.
            composerImpl.end(true);
            AuthNotice notice = state.notice;
            if (notice == null) {
                composerImpl.startReplaceGroup(-1194331316);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-1194331315);
                // The notice sits at top centre with 16 of horizontal padding and 68 of extra
                // offset inside the box.
                ComposeModifier noticeModifier = NodeUtils.paddingSides(NodeUtils.paddingSymmetric(boxScope.align(modifier, topCenter), 16.0F, 0.0F, 2), 0.0F, 68.0F, 0.0F, 0.0F, 13);
                String identifier = notice.identifier;
                LogLevel2 level = notice.version;
                boolean eventChanged = eventFlags == 32;
                Object closeValue = composerImpl.rememberedValue();
                if (eventChanged || closeValue == empty) {
                    closeValue = new EventLambda(onEvent, (byte) 0);
                    composerImpl.updateRememberedValue(closeValue);
                }
                NodeUtils2.CloseButton(identifier, level, noticeModifier, (Action) closeValue, composerImpl, 0);
                // The dismiss effect restarts whenever displayVersion changes, so a new notice
                // restarts its dismissal even if the text is the same.
                Long displayVersion = notice.displayVersion;
                boolean effectChanged = eventFlags == 32;
                Object dismissEffect = composerImpl.rememberedValue();
                if (effectChanged || dismissEffect == empty) {
                    dismissEffect = new DismissEffect(onEvent, null, (byte) 0);
                    composerImpl.updateRememberedValue(dismissEffect);
                }
                Effects.LaunchedEffect(composerImpl, (SuspendFunction2) dismissEffect, displayVersion);
                composerImpl.end(false);
            }
            if (state.showError) {
                composerImpl.startReplaceGroup(-1193782057);
                // The error banner is aligned to bottom centre, with bottom padding and
                // safe-drawing insets so system bars do not cover it.
                ComposeModifier errorModifier = NodeUtils.insetsPadding(NodeUtils.paddingSides(boxScope.align(modifier, Alignments.BottomCenter), 0.0F, 0.0F, 0.0F, 16.0F, 7), NodeUtils.SAFE_DRAWING);
                String message = state.errorMessage;
                boolean eventChanged = eventFlags == 32;
                Object dismissError = composerImpl.rememberedValue();
                if (eventChanged || dismissError == empty) {
                    dismissError = new EventLambda(onEvent, (byte) 1);
                    composerImpl.updateRememberedValue(dismissError);
                }
                ErrorParser.ErrorBanner(message, (Action) dismissError, errorModifier, composerImpl, 0);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-1193432904);
                composerImpl.end(false);
            }
            composerImpl.end(true);
            // Empty replace groups in the else branches keep the slot table's group structure
            // stable whichever branch runs.
            if (step == biometricLogin) {
                composerImpl.startReplaceGroup(532059296);
                boolean eventChanged = eventFlags == 32;
                Object biometricValue = composerImpl.rememberedValue();
                if (eventChanged || biometricValue == empty) {
                    biometricValue = new EventLambda(onEvent, (byte) 2);
                    composerImpl.updateRememberedValue(biometricValue);
                }
                InsetsHelpers.BiometricLogin((Action) biometricValue, composerImpl, 0);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(532211134);
                composerImpl.end(false);
            }
            if (state.showPreferences) {
                composerImpl.startReplaceGroup(532252891);
                String phone = (String) phoneText.getValue();
                boolean selectChanged = eventFlags == 32;
                Object selectValue = composerImpl.rememberedValue();
                if (selectChanged || selectValue == empty) {
                    selectValue = new EventLambda(onEvent, (byte) 3);
                    composerImpl.updateRememberedValue(selectValue);
                }
                Action onSelect = (Action) selectValue;
                boolean dismissChanged = eventFlags == 32;
                Object dismissSheet = composerImpl.rememberedValue();
                if (dismissChanged || dismissSheet == empty) {
                    dismissSheet = new EventLambda(onEvent, (byte) 4);
                    composerImpl.updateRememberedValue(dismissSheet);
                }
                // The preference sheet receives the current phone text and the theme mode and dark
                // flag read at the start of this composition.
                NodeUtils.PreferenceSheet(phone, themeMode, isDark, onSelect, (Action) dismissSheet, null, composerImpl, 0);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(532594046);
                composerImpl.end(false);
            }
            if (state.showSheet) {
                composerImpl.startReplaceGroup(532647490);
                SelectionState selection = state.sheetItems;
                boolean selectChanged = eventFlags == 32;
                Object selectValue = composerImpl.rememberedValue();
                if (selectChanged || selectValue == empty) {
                    selectValue = new EventLambda(onEvent, (byte) 6);
                    composerImpl.updateRememberedValue(selectValue);
                }
                Action onSelect = (Action) selectValue;
                boolean dismissChanged = eventFlags == 32;
                Object dismissSheet = composerImpl.rememberedValue();
                if (dismissChanged || dismissSheet == empty) {
                    dismissSheet = new EventLambda(onEvent, (byte) 10);
                    composerImpl.updateRememberedValue(dismissSheet);
                }
                StackTraces.SelectionSheet(selection, onSelect, (Action) dismissSheet, composerImpl, 0);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(532920414);
                composerImpl.end(false);
            }
            if (state.showBiometricSetup) {
                composerImpl.startReplaceGroup(532990133);
                String title = StringResourcesKt.stringResource((StringResource) StringResourceHolder.successTitle.getValue(), composerImpl, 0);
                // A fixed word is removed from state.dialogText before it fills the message's
                // format argument.
                String message = StringResourcesKt.stringResource((StringResource) StringResourceHolder.successMessage.getValue(),
                        new Object[]{StringUtils.replace(state.dialogText, "هستیم", "")}, composerImpl, 0);
                String confirm = StringResourcesKt.stringResource((StringResource) ErrorStringResources.confirmLabel.getValue(), composerImpl, 0);
                String dismiss = StringResourcesKt.stringResource((StringResource) ErrorStringResources.dismissLabel.getValue(), composerImpl, 0);
                boolean confirmChanged = eventFlags == 32;
                Object confirmValue = composerImpl.rememberedValue();
                if (confirmChanged || confirmValue == empty) {
                    confirmValue = new EventLambda(onEvent, (byte) 14);
                    composerImpl.updateRememberedValue(confirmValue);
                }
                Action onConfirm = (Action) confirmValue;
                boolean dismissChanged = eventFlags == 32;
                Object dismissValue2 = composerImpl.rememberedValue();
                if (dismissChanged || dismissValue2 == empty) {
                    dismissValue2 = new EventLambda(onEvent, (byte) 17);
                    composerImpl.updateRememberedValue(dismissValue2);
                }
                ErrorParser.ConfirmDialog(onConfirm, (Action) dismissValue2, title, message, confirm, dismiss, false, false, composerImpl, 0, 192);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(533558270);
                composerImpl.end(false);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ScreenRestartLambda(state, onEvent, onLoggedIn, onSignedUp, onBack, flags, (byte) 4);
        }
    }

    /**
     * Renders the login card: title row with sign-up link, phone and password fields with their
     * own error states, optional sign-up prompt and error row, and a login button disabled while
     * loading. The field values and error strings are local saveable states; the submit lambda
     * validates them with the required, invalid-phone and invalid-password messages before calling
     * onSubmit. onSignUp and onForgotPassword have their own dirty word, dirty1, with slots at
     * bits 1..3 and 4..6.
     */
    public static final void CredentialsFields(
            String phone,
            String password,
            boolean isLoading,
            boolean hasError,
            boolean showSignUp,
            String errorText,
            SuspendFunction1 onPhoneChange,
            SuspendFunction1 onPasswordChange,
            SuspendFunction2 onSubmit,
            Action onSignUp,
            Action onForgotPassword,
            Composer composer,
            int flags
    ) {
        onPhoneChange.getClass();
        onPasswordChange.getClass();
        onSubmit.getClass();
        onSignUp.getClass();
        onForgotPassword.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(969070001);
        int dirty = flags | (composerImpl.changed(phone) ? 4 : 2) | (composerImpl.changed(password) ? 32 : 16)
                | (composerImpl.changed(isLoading) ? 256 : 128) | (composerImpl.changed(hasError) ? 2048 : 1024)
                | (composerImpl.changed(showSignUp) ? 16384 : 8192) | (composerImpl.changed(errorText) ? 131072 : 65536)
                | (composerImpl.changedInstance(onSubmit) ? 536870912 : 268435456);
        int dirty1 = (composerImpl.changedInstance(onSignUp) ? 4 : 2) | (composerImpl.changedInstance(onForgotPassword) ? 32 : 16);
        // Runs when bit 0 is set, when any tracked slot in dirty differs from its unchanged
        // pattern, or when either callback in dirty1 (pattern 18) changed.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18)) {
            Object[] phoneInputs = new Object[0];
            boolean phoneChanged = (dirty & 0xe) == 4;
            Object phoneInit = composerImpl.rememberedValue();
            EmptyMarker empty = ComposeEmpty.EMPTY;
            // The initializer is rebuilt when phone changes, but the saved state is created with
            // an empty key array, so an existing field value is not replaced by a new phone
            // argument.
            if (phoneChanged || phoneInit == empty) {
                phoneInit = new InitialValueLambda(phone, (byte) 2);
                composerImpl.updateRememberedValue(phoneInit);
            }
            SettableValue phoneState = (SettableValue) ErrorParser.rememberSaveable(phoneInputs, (Action) phoneInit, composerImpl, 0);
            Object[] passwordInputs = new Object[0];
            boolean passwordChanged = (dirty & 0x70) == 32;
            Object passwordInit = composerImpl.rememberedValue();
            if (passwordChanged || passwordInit == empty) {
                passwordInit = new InitialValueLambda(password, (byte) 3);
                composerImpl.updateRememberedValue(passwordInit);
            }
            SettableValue passwordState = (SettableValue) ErrorParser.rememberSaveable(passwordInputs, (Action) passwordInit, composerImpl, 0);
            Object[] phoneErrorInputs = new Object[0];
            Object phoneErrorInit = composerImpl.rememberedValue();
            if (phoneErrorInit == empty) {
                phoneErrorInit = new ComposeLambdas((byte) 24);
                composerImpl.updateRememberedValue(phoneErrorInit);
            }
            // Error states start from their own initializers and are set by the text-change and
            // submit lambdas; null means no error.
            SettableValue phoneErrorState = (SettableValue) ErrorParser.rememberSaveable(phoneErrorInputs, (Action) phoneErrorInit, composerImpl, 48);
            Object[] passwordErrorInputs = new Object[0];
            Object passwordErrorInit = composerImpl.rememberedValue();
            if (passwordErrorInit == empty) {
                passwordErrorInit = new ComposeLambdas((byte) 25);
                composerImpl.updateRememberedValue(passwordErrorInit);
            }
            SettableValue passwordErrorState = (SettableValue) ErrorParser.rememberSaveable(passwordErrorInputs, (Action) passwordErrorInit, composerImpl, 48);
            String phoneError = (String) phoneErrorState.getValue();
            String passwordErrorValue = (String) passwordErrorState.getValue();
            String passwordError = passwordErrorValue == null ? null : passwordErrorValue;
            ScrollState2 scrollState = NodeKind.rememberScrollState(composerImpl);
            ThemeValues colors = (ThemeValues) composerImpl.consume(ThemeLocals.LocalColors);
            String requiredMessage = StringResourcesKt.stringResource(ErrorStringResources.requiredFieldError(), composerImpl, 0);
            String invalidPhoneMessage = StringResourcesKt.stringResource(ErrorStringResources.invalidPhoneError(), composerImpl, 0);
            String invalidPasswordMessage = StringResourcesKt.stringResource((StringResource) ErrorStringResources.invalidPasswordError.getValue(), composerImpl, 0);
            String defaultErrorMessage = StringResourcesKt.stringResource(ErrorStringResources.defaultErrorText(), composerImpl, 0);
            String errorIconDescription = StringResourcesKt.stringResource(ErrorStringResources.errorIconDescription(), composerImpl, 0);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            ComposeModifier scrolled = NodeKind.verticalScroll(modifier, scrollState);
            FillElement fillMaxWidth = androidx.compose.foundation.layout.b.a;
            ComposeModifier fullWidth = scrolled.then(fillMaxWidth);
            ColorGroup neutral = colors.neutral;
            ColorGroup primary = colors.primary;
            ColorGroup error = colors.error;
            ColorShades errorContent = error.content;
            ColorShades neutralContent = neutral.content;
            ComposeModifier cardModifier = NodeUtils.padding(ModifierHelpers.background(ComposeHelpers.border(1.0F, neutral.surface.dark, fullWidth, Shapes2.rounded(16.0F)), neutral.surface.light, Shapes2.rounded(16.0F)), 24.0F, 24.0F);
            ColumnPolicy columnPolicy = ColumnHelpers.columnMeasurePolicy(LayoutDefaults.Top, Alignments.Start, composerImpl, 0);
            int columnHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
            ComposeModifier columnMaterialized = ComposeUtils.materialize(composerImpl, cardModifier);
            NodeFactory.COMPANION.getClass();
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            ComposeLambdas constructor = ComposeLambdas.LAYOUT_NODE;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            NodeUpdater.set(composerImpl, setMeasurePolicy, columnPolicy);
            NodeSetter setLocals = NodeSetters.SET_LOCALS;
            JsonUtils2.setLocalsAndHash(composerImpl, columnLocals, setLocals, columnHash, composerImpl);
            NodeUpdater.finishSetup(composerImpl);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            NodeUpdater.set(composerImpl, setModifier, columnMaterialized);
            EmptyMarker spaceBetween = LayoutDefaults.SpaceBetween;
            VerticalAlignment centerVertically = Alignments.CenterVertically;
            RowPolicy headerRowPolicy = RowHelpers.rowMeasurePolicy(spaceBetween, centerVertically, composerImpl, 54);
            int headerHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap headerLocals = composerImpl.getCurrentCompositionLocalMap();
            ComposeModifier headerMaterialized = ComposeUtils.materialize(composerImpl, fillMaxWidth);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, headerRowPolicy);
            JsonUtils2.setLocalsAndHash(composerImpl, headerLocals, setLocals, headerHash, composerImpl);
            NodeUpdater.finishSetup(composerImpl);
            NodeUpdater.set(composerImpl, setModifier, headerMaterialized);
            RowPolicy titleRowPolicy = RowHelpers.rowMeasurePolicy(LayoutDefaults.Start, centerVertically, composerImpl, 48);
            int titleHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap titleLocals = composerImpl.getCurrentCompositionLocalMap();
            ComposeModifier titleMaterialized = ComposeUtils.materialize(composerImpl, modifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, titleRowPolicy);
            JsonUtils2.setLocalsAndHash(composerImpl, titleLocals, setLocals, titleHash, composerImpl);
            NodeUpdater.finishSetup(composerImpl);
            NodeUpdater.set(composerImpl, setModifier, titleMaterialized);
            String signUpTitle = StringResourcesKt.stringResource((StringResource) StringResourceHolder.signUpTitle.getValue(), composerImpl, 0);
            long linkColor = primary.content.base;
            LocalKey typographyKey = TypographyLocals.LocalTypography;
            TextStyle2 linkStyle = ((Typography) composerImpl.consume(typographyKey)).body.medium;
            int signUpFlags = dirty1 & 0xe;
            boolean signUpChanged = signUpFlags == 4;
            Object signUpClick = composerImpl.rememberedValue();
            if (signUpChanged || signUpClick == empty) {
                signUpClick = new ActionWrapperLambda(onSignUp, (byte) 9);
                composerImpl.updateRememberedValue(signUpClick);
            }
            AppHelpers.TitleText(androidx.compose.foundation.b.b(modifier, false, null, (Action) signUpClick, 15), signUpTitle, linkStyle, linkColor, 0, composerImpl, 0, 16);
            ColumnContainer(composerImpl, androidx.compose.foundation.layout.b.l(modifier, 8.0F));
            TextStyle2 titleStyle = ((Typography) composerImpl.consume(typographyKey)).display.large;
            AppHelpers.BodyText(null, StringResourcesKt.stringResource((StringResource) ErrorStringResources.loginTitle.getValue(), composerImpl, 0), titleStyle, neutralContent.dark, 0, composerImpl, 0,
                    17);
            composerImpl.end(true);
            AppHelpers.CaptionText(null, StringResourcesKt.stringResource((StringResource) ErrorStringResources.loginSubtitle.getValue(), composerImpl, 0),
                    ((Typography) composerImpl.consume(typographyKey)).caption.medium, neutralContent.base, 5, composerImpl, 0, 1);
            composerImpl.end(true);
            ColumnContainer(composerImpl, androidx.compose.foundation.layout.b.d(modifier, 32.0F));
            AppHelpers.TitleText(fillMaxWidth, StringResourcesKt.stringResource((StringResource) ErrorStringResources.phoneLabel.getValue(), composerImpl, 0), ((Typography) composerImpl.consume(typographyKey)).body.medium,
                    0L, 0, composerImpl, 6, 24);
            ColumnContainer(composerImpl, androidx.compose.foundation.layout.b.d(modifier, 4.0F));
            String phoneValue = (String) phoneState.getValue();
            // A field shows error styling when its own validation failed or when the caller
            // reports an error.
            boolean phoneInvalid = phoneError != null || hasError;
            KeyboardOptionsDefaults.Companion.getClass();
            KeyboardActions2 nextAction = KeyboardActionPresets.NEXT;
            KeyboardOptions2 phoneOptions = new KeyboardOptions2(4, 6, 115);
            // The change lambda writes into the field and error states, so it is rebuilt when
            // either state object changes.
            boolean phoneInvalidated = composerImpl.changed(phoneState) | composerImpl.changed(phoneErrorState);
            Object phoneChange = composerImpl.rememberedValue();
            if (phoneInvalidated || phoneChange == empty) {
                phoneChange = new TextChangeLambda(onPhoneChange, phoneState, phoneErrorState, (byte) 1);
                composerImpl.updateRememberedValue(phoneChange);
            }
            TextFields.OutlinedInput(phoneValue, (SuspendFunction1) phoneChange, null, false, phoneInvalid, phoneError, null, null, phoneOptions, false, false, nextAction, null, false, 0, 13, composerImpl, 0,
                    6, 6, 1030969);
            ColumnContainer(composerImpl, androidx.compose.foundation.layout.b.d(modifier, 4.0F));
            // The phone hint is shown only while there is no phone error, so the error text takes
            // its place.
            if (phoneError == null) {
                composerImpl.startReplaceGroup(1453186250);
                AppHelpers.BodyText(fillMaxWidth, StringResourcesKt.stringResource((StringResource) ErrorStringResources.phoneHint.getValue(), composerImpl, 0),
                        ((Typography) composerImpl.consume(typographyKey)).headline.large, neutralContent.light, 0, composerImpl, 6, 16);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1453479355);
                composerImpl.end(false);
            }
            ColumnContainer(composerImpl, androidx.compose.foundation.layout.b.d(modifier, 32.0F));
            RowPolicy passwordRowPolicy = RowHelpers.rowMeasurePolicy(spaceBetween, centerVertically, composerImpl, 54);
            int passwordHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap passwordLocals = composerImpl.getCurrentCompositionLocalMap();
            ComposeModifier passwordMaterialized = ComposeUtils.materialize(composerImpl, fillMaxWidth);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, passwordRowPolicy);
            JsonUtils2.setLocalsAndHash(composerImpl, passwordLocals, setLocals, passwordHash, composerImpl);
            NodeUpdater.finishSetup(composerImpl);
            NodeUpdater.set(composerImpl, setModifier, passwordMaterialized);
            String forgotTitle = StringResourcesKt.stringResource((StringResource) ErrorStringResources.forgotPasswordShort.getValue(), composerImpl, 0);
            long forgotColor = primary.content.base;
            TextStyle2 forgotStyle = ((Typography) composerImpl.consume(typographyKey)).headline.medium;
            boolean forgotChanged = (dirty1 & 0x70) == 32;
            Object forgotClick = composerImpl.rememberedValue();
            if (forgotChanged || forgotClick == empty) {
                forgotClick = new ActionWrapperLambda(onForgotPassword, (byte) 10);
                composerImpl.updateRememberedValue(forgotClick);
            }
            AppHelpers.TitleText(androidx.compose.foundation.b.b(modifier, false, null, (Action) forgotClick, 15), forgotTitle, forgotStyle, forgotColor, 0, composerImpl, 0, 16);
            AppHelpers.TitleText(null, StringResourcesKt.stringResource((StringResource) ErrorStringResources.passwordLabel.getValue(), composerImpl, 0),
                    ((Typography) composerImpl.consume(typographyKey)).body.medium, 0L, 0, composerImpl, 0, 25);
            composerImpl.end(true);
            ColumnContainer(composerImpl, androidx.compose.foundation.layout.b.d(modifier, 6.0F));
            String passwordValue = (String) passwordState.getValue();
            boolean passwordInvalid = passwordError != null || hasError;
            KeyboardActions2 doneAction = KeyboardActionPresets.DONE;
            KeyboardOptions2 passwordOptions = new KeyboardOptions2(7, 7, 115);
            boolean passwordInvalidated = composerImpl.changed(passwordState) | composerImpl.changed(passwordErrorState);
            Object passwordChange = composerImpl.rememberedValue();
            if (passwordInvalidated || passwordChange == empty) {
                passwordChange = new TextChangeLambda(onPasswordChange, passwordState, passwordErrorState, (byte) 2);
                composerImpl.updateRememberedValue(passwordChange);
            }
            TextFields.OutlinedInput(passwordValue, (SuspendFunction1) passwordChange, null, false, passwordInvalid, passwordError, null, null, passwordOptions, true, false, doneAction, null, false, 0, null, composerImpl, 0,
                    390, 0, 2075449);
            if (showSignUp) {
                composerImpl.startReplaceGroup(1454855786);
                ColumnContainer(composerImpl, androidx.compose.foundation.layout.b.d(modifier, 32.0F));
                String noAccount = StringResourcesKt.stringResource((StringResource) ErrorStringResources.noAccountText.getValue(), composerImpl, 0);
                long noAccountColor = errorContent.base;
                AppHelpers.BodyText(fillMaxWidth, noAccount, TextStyle2.copy(((Typography) composerImpl.consume(typographyKey)).body.large, 0L, 0L, null, null, 0L, 0, 2, 0L, null, 16711679), noAccountColor, 3, composerImpl,
                        6, 0);
                ColumnContainer(composerImpl, androidx.compose.foundation.layout.b.d(modifier, 8.0F));
                // SignUpLink gets only the onSignUp slot from dirty1, as its own flags.
                SignUpLink(onSignUp, composerImpl, signUpFlags);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1455425659);
                composerImpl.end(false);
            }
            if (hasError) {
                composerImpl.startReplaceGroup(1455490945);
                ColumnContainer(composerImpl, androidx.compose.foundation.layout.b.d(modifier, 32.0F));
                RowPolicy errorRowPolicy = RowHelpers.rowMeasurePolicy(LayoutDefaults.Center, centerVertically, composerImpl, 54);
                int errorHash = Long.hashCode(composerImpl.compoundKeyHash);
                LocalMap errorLocals = composerImpl.getCurrentCompositionLocalMap();
                ComposeModifier errorMaterialized = ComposeUtils.materialize(composerImpl, fillMaxWidth);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, errorRowPolicy);
                JsonUtils2.setLocalsAndHash(composerImpl, errorLocals, setLocals, errorHash, composerImpl);
                NodeUpdater.finishSetup(composerImpl);
                NodeUpdater.set(composerImpl, setModifier, errorMaterialized);
                // A null errorText falls back to the default message, and only in that case is the
                // forgot-password link shown under the error.
                String message = errorText == null ? defaultErrorMessage : errorText;
                long errorColor = errorContent.base;
                AppHelpers.BodyText(null, message, TextStyle2.copy(((Typography) composerImpl.consume(typographyKey)).body.large, 0L, 0L, null, null, 0L, 0, 2, 0L, null, 16711679), errorColor, 3,
                        composerImpl, 0, 1);
                ComposeModifier iconModifier = androidx.compose.foundation.layout.b.h(NodeUtils.paddingSides(modifier, 6.0F, 0.0F, 0.0F, 0.0F, 14), 20.0F);
                Icons2.Icon(ImageResourcesKt.painterResource((DrawableResource) DrawableResources.errorIcon.getValue(), composerImpl, 0), errorIconDescription, iconModifier, error.main.base, composerImpl,
                        392, 0);
                composerImpl.end(true);
                ColumnContainer(composerImpl, androidx.compose.foundation.layout.b.d(modifier, 8.0F));
                if (errorText == null) {
                    composerImpl.startReplaceGroup(1456569838);
                    // Shifting dirty1 right by 3 moves the onForgotPassword slot into slot 0.
                    // Example: dirty1 36 (4 | 32) gives 36 >> 3 = 4, and 4 & 0xe = 4, so the link
                    // sees its callback as changed.
                    ForgotPasswordLink(onForgotPassword, composerImpl, dirty1 >> 3 & 0xe);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(1456643835);
                    composerImpl.end(false);
                }
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1456653755);
                composerImpl.end(false);
            }
            ColumnContainer(composerImpl, androidx.compose.foundation.layout.b.d(modifier, 36.0F));
            String loginLabel = StringResourcesKt.stringResource((StringResource) ErrorStringResources.loginButton.getValue(), composerImpl, 0);
            boolean enabled = !isLoading;
            // The submit lambda captures all four states, the three messages and onSubmit, so any
            // of them changing rebuilds it; onSubmit's slot is bits 28..30.
            boolean submitInvalid = composerImpl.changed(phoneState) | composerImpl.changed(phoneErrorState) | composerImpl.changed(requiredMessage) | composerImpl.changed(invalidPhoneMessage) | composerImpl.changed(passwordErrorState) | composerImpl.changed(passwordState) | composerImpl.changed(invalidPasswordMessage)
                    | (dirty & 0x70000000) == 536870912;
            Object submit = composerImpl.rememberedValue();
            if (submitInvalid || submit == empty) {
                submit = new LoginSubmitLambda(requiredMessage, invalidPhoneMessage, invalidPasswordMessage, onSubmit, phoneState, phoneErrorState, passwordState, passwordErrorState);
                composerImpl.updateRememberedValue(submit);
            }
            // dirty << 12 & 0x380000 moves isLoading's slot from bits 7..9 to bits 19..21.
            // Example: 128 << 12 is 0x80000, bit 19.
            Buttons.PrimaryButton(loginLabel, (Action) submit, fillMaxWidth, enabled, null, null, isLoading, composerImpl, dirty << 12 & 0x380000 | 0x180, 176);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new CredentialsRestartLambda(phone, password, isLoading, hasError, showSignUp, errorText, onPhoneChange, onPasswordChange, onSubmit, onSignUp, onForgotPassword, flags);
        }
    }

    /**
     * Draws a blinking bar in color: an infinite transition animates alpha from 1 to 0 over 500 ms
     * linearly and reverses each cycle, so it fades out and back in forever.
     */
    public static final void OtpCaret(long color, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2016132734);
        int dirty = (composerImpl.changed(color) ? 4 : 2) | flags;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            InfiniteTransition2 transition = ComposeHelpers.rememberInfiniteTransition("OtpCaret", composerImpl);
            TweenSpec2 tween = ModifierHelpers.tween(500, 0, Easings.LINEAR, 2);
            AnimatedFloat alpha = ComposeHelpers.animateFloat(transition, 1.0F, 0.0F, new RepeatableSpec(tween, RepeatModeKind.Reverse), "OtpCaretAlpha", composerImpl, 29112);
            BoxHelpers.Box(ModifierHelpers.background(ComposeUtils.alpha(androidx.compose.foundation.layout.b.d(androidx.compose.foundation.layout.b.l(EmptyModifier.INSTANCE, 2.0F),
                    22.0F), ((Number) alpha.state.getValue()).floatValue()), color, LayoutDefaults.RectangleShape), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new CaretRestartLambda(color, flags);
        }
    }

    /**
     * Draws one input cell as two nested boxes. Colours are chosen with error before focus before
     * idle. The outer ring uses a half-alpha error or primary colour, or transparent; the inner
     * border is 2 wide for error or focus and 1 otherwise. Content is the text when non-empty, a
     * blinking caret when empty and focused, and nothing else.
     */
    public static final void InputField(ComposeModifier modifier, String text, boolean isError, boolean isFocused, float width, boolean active, Composer composer, int flags) {
        text.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-141020969);
        int dirty = flags | (composerImpl.changed(modifier) ? 4 : 2) | (composerImpl.changed(text) ? 32 : 16) | (composerImpl.changed(isError) ? 256 : 128) | (composerImpl.changed(isFocused) ? 2048 : 1024)
                | (composerImpl.changed(width) ? 16384 : 8192) | 0x30000;
        // The constant 0x30000 marks the active slot as unchanged, and 74898 (2 + 16 + 128 + 1024
        // + 8192 + 65536) means all six slots unchanged, so only then can the group be skipped.
        if (composerImpl.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            ThemeValues colors = (ThemeValues) composerImpl.consume(ThemeLocals.LocalColors);
            long outerBorderColor = isError ? Colors2.withAlpha(0.5F, colors.error.main.base) : isFocused ? Colors2.withAlpha(0.5F, colors.primary.main.base) : Colors2.TRANSPARENT;
            long outerBackground = isError ? colors.error.surface.base : isFocused ? colors.neutral.surface.dark : Colors2.TRANSPARENT;
            long innerBackground = isError ? colors.error.surface.base : colors.neutral.surface.dark;
            long innerBorderColor;
            if (isError) {
                innerBorderColor = colors.error.main.base;
            } else {
                innerBorderColor = isFocused ? colors.primary.main.base : Colors2.TRANSPARENT;
            }
            long textColor = isError ? colors.error.main.base : colors.primary.main.base;
            ComposeModifier sized = androidx.compose.foundation.layout.b.i(modifier, width, 48.0F);
            RoundedShape shape = ShapeTokens.INPUT;
            ComposeModifier outerModifier = NodeUtils.paddingAll(ComposeHelpers.border(2.0F, outerBorderColor, ModifierHelpers.background(LayoutDefaults.clip(sized, shape), outerBackground, LayoutDefaults.RectangleShape), shape), 1.0F);
            MeasurePolicy2 outerPolicy = BoxHelpers.rememberBoxMeasurePolicy(Alignments.TopStart, false);
            int outerHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap outerLocals = composerImpl.getCurrentCompositionLocalMap();
            ComposeModifier outerMaterialized = ComposeUtils.materialize(composerImpl, outerModifier);
            NodeFactory.COMPANION.getClass();
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            ComposeLambdas constructor = ComposeLambdas.LAYOUT_NODE;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            NodeUpdater.set(composerImpl, setMeasurePolicy, outerPolicy);
            NodeSetter setLocals = NodeSetters.SET_LOCALS;
            JsonUtils2.setLocalsAndHash(composerImpl, outerLocals, setLocals, outerHash, composerImpl);
            NodeUpdater.finishSetup(composerImpl);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            NodeUpdater.set(composerImpl, setModifier, outerMaterialized);
            ComposeModifier innerModifier = ComposeHelpers.border(!isFocused && !isError ? 1.0F : 2.0F, innerBorderColor, ModifierHelpers.background(androidx.compose.foundation.layout.b.b, innerBackground, shape), shape);
            MeasurePolicy2 innerPolicy = BoxHelpers.rememberBoxMeasurePolicy(Alignments.Center, false);
            int innerHash = Long.hashCode(composerImpl.compoundKeyHash);
            LocalMap innerLocals = composerImpl.getCurrentCompositionLocalMap();
            ComposeModifier innerMaterialized = ComposeUtils.materialize(composerImpl, innerModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, innerPolicy);
            JsonUtils2.setLocalsAndHash(composerImpl, innerLocals, setLocals, innerHash, composerImpl);
            NodeUpdater.finishSetup(composerImpl);
            NodeUpdater.set(composerImpl, setModifier, innerMaterialized);
            // Text takes priority over the caret, so a focused cell that already holds a character
            // shows it without blinking.
            if (text.length() > 0) {
                composerImpl.startReplaceGroup(657451971);
                ComposeUtils.Text(text, null, TextStyle2.copy(((Typography) composerImpl.consume(TypographyLocals.LocalTypography)).title.large, textColor, 0L, FontWeights.EMPHASIS, null, 0L, 3, 0, 0L, null, 16744442), 0,
                        false, 0, 0, composerImpl, dirty >> 3 & 0xe, 1018);
                composerImpl.end(false);
            } else if (isFocused) {
                composerImpl.startReplaceGroup(657810765);
                OtpCaret(colors.primary.main.base, composerImpl, 0);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(657881879);
                composerImpl.end(false);
            }
            composerImpl.end(true);
            composerImpl.end(true);
            active = true;
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new InputRestartLambda(modifier, text, isError, isFocused, width, active, flags);
        }
    }

    /**
     * Creates a STRING-kind primitive descriptor named name. Blank names are rejected, as is any
     * name equal to the serial name of a built-in serializer in BuiltinSerializers.MAP, since one
     * serial name must identify one serializer.
     */
    public static final PrimitiveDescriptor buildSerialDescriptor(
            String name
    ) {
        PrimitiveKind2 kind = PrimitiveKind2.STRING;
        if (!StringExtensions.isBlank(name)) {
            Iterator iterator = ((MapValues) BuiltinSerializers.MAP.values()).iterator();
            while (((ValuesIterator) iterator).hasNext()) {
                KSerializer serializer = (KSerializer) ((CollectionIterator) iterator).next();
                if (name.equals(serializer.getDescriptor().getSerialName())) {
                    Preconditions.throwIllegalArgument(TextIndent.trimIndent("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name " + name + " there already exists " + ReflectionHelpers.kotlinClass(serializer.getClass()).getSimpleName() + ".\n                Please refer to SerialDescriptor documentation for additional information.\n            "));
                    return null;
                }
            }
            return new PrimitiveDescriptor(name, kind);
        }
        Preconditions.throwIllegalArgument("Blank serial names are prohibited");
        return null;
    }

    /**
     * Collects viewState into an AuthState and hands it to AuthContent, remapping the dirty slots
     * to AuthContent's parameter order.
     */
    public static final void AuthScreen(
            Action onLoggedIn,
            Action onSignedUp,
            Action onBack,
            ViewStateFlow viewState,
            SuspendFunction1 onEvent,
            Composer composer,
            int flags
    ) {
        onLoggedIn.getClass();
        onSignedUp.getClass();
        onBack.getClass();
        viewState.getClass();
        onEvent.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1867912856);
        int dirty = (composerImpl.changedInstance(onLoggedIn) ? 4 : 2) | flags | (composerImpl.changedInstance(onSignedUp) ? 32 : 16) | (composerImpl.changedInstance(onBack) ? 256 : 128) | (composerImpl.changed(viewState) ? 2048 : 1024)
                | (composerImpl.changedInstance(onEvent) ? 16384 : 8192);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            // dirty >> 9 moves viewState's slot (bits 10..12) to bits 1..3 for collectAsState, and
            // onEvent's slot (bits 13..15) to bits 4..6, which becomes AuthContent's second slot.
            int stateFlags = dirty >> 9;
            AuthState value = (AuthState) ComposeUtils.collectAsState(viewState, composerImpl, stateFlags & 0xe).getValue();
            int shifted = dirty << 6;
            // The constant 8 makes AuthContent compare state by instance. dirty << 6 moves
            // onLoggedIn from bits 1..3 to 7..9, onSignedUp from 4..6 to 10..12, and onBack from
            // 7..9 to 13..15.
            AuthContent(value, onEvent, onLoggedIn, onSignedUp, onBack, composerImpl, stateFlags & 0x70 | 8 | shifted & 0x380 | shifted & 0x1c00 | shifted & 0xe000);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new AuthScreenRestartLambda(onLoggedIn, onSignedUp, onBack, viewState, onEvent, flags);
        }
    }

    /**
     * Renders prefix, an underlined link tagged "sign_up" and suffix as one full-width clickable
     * text; a click on the tagged part calls onSignUp through the remembered lambda, which is
     * rebuilt when the text or callback changes.
     */
    public static final void SignUpLink(Action onSignUp, Composer composer, int flags) {
        onSignUp.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(353464994);
        int dirty = (composerImpl.changedInstance(onSignUp) ? 4 : 2) | flags;
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ThemeValues colors = (ThemeValues) composerImpl.consume(ThemeLocals.LocalColors);
            String prefix = StringResourcesKt.stringResource((StringResource) ErrorStringResources.signUpPrefix.getValue(), composerImpl, 0);
            String link = StringResourcesKt.stringResource((StringResource) StringResourceHolder.signUpLink.getValue(), composerImpl, 0);
            String suffix = StringResourcesKt.stringResource((StringResource) ErrorStringResources.signUpSuffix.getValue(), composerImpl, 0);
            AnnotatedTextBuilder builder = new AnnotatedTextBuilder();
            builder.append(prefix);
            builder.pushStringAnnotation("sign_up", "sign_up");
            LocalKey typographyKey = TypographyLocals.LocalTypography;
            SpanStyle2 linkStyle = new SpanStyle2(colors.primary.content.base,
                    ((Typography) composerImpl.consume(typographyKey)).label.medium.spanStyle.fontSize,
                    ((Typography) composerImpl.consume(typographyKey)).label.medium.spanStyle.fontWeight, null, null,
                    ((Typography) composerImpl.consume(typographyKey)).label.medium.spanStyle.fontFamily, null, 0L, null, null,
                    null, 0L, TextDecorationStyle.UNDERLINE, null, 61400);
            // The style is popped in finally and the annotation after it, so the tag covers
            // exactly the link text.
            int styleIndex = builder.pushStyle(linkStyle);
            try {
                builder.append(link);
            } finally {
                builder.pop(styleIndex);
            }
            builder.pop();
            builder.append(suffix);
            AnnotatedText text = builder.toAnnotatedText();
            FillElement fillMaxWidth = androidx.compose.foundation.layout.b.a;
            TextStyle2 style = TextStyle2.copy(((Typography) composerImpl.consume(typographyKey)).body.large, colors.neutral.content.dark, 0L, null, null, 0L, 3, 0, 0L, null, 16744446);
            boolean invalid = (dirty & 0xe) == 4 | composerImpl.changed(text);
            Object onClick = composerImpl.rememberedValue();
            if (invalid || onClick == ComposeEmpty.EMPTY) {
                onClick = new AnnotatedClickLambda(text, onSignUp, (byte) 1);
                composerImpl.updateRememberedValue(onClick);
            }
            ComposeHelpers.ClickableText(text, fillMaxWidth, style, false, 0, 0, null, (SuspendFunction1) onClick, composerImpl, 48, 120);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ActionGroupRestartLambda(onSignUp, flags, (byte) 2);
        }
    }

    /**
     * Emits a childless layout node with the spacer measure policy, so its size comes entirely
     * from modifier; it needs no restart group and ends its node immediately.
     */
    public static final void ColumnContainer(Composer composer, ComposeModifier modifier) {
        SpacerMeasurePolicy policy = SpacerMeasurePolicy.INSTANCE;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        int hash = Long.hashCode(composerImpl.compoundKeyHash);
        ComposeModifier materialized = ComposeUtils.materialize(composer, modifier);
        LocalMap locals = composerImpl.getCurrentCompositionLocalMap();
        NodeFactory.COMPANION.getClass();
        composerImpl.startReusableNode();
        if (composerImpl.inserting) {
            composerImpl.createNode(NodeFactory.LAYOUT_NODE);
        } else {
            composerImpl.useNode();
        }
        NodeUpdater.set(composer, NodeSetters.SET_MEASURE_POLICY, policy);
        NodeUpdater.set(composer, NodeSetters.SET_LOCALS, locals);
        NodeUpdater.finishSetup(composer);
        NodeUpdater.set(composer, NodeSetters.SET_MODIFIER, materialized);
        Integer hashValue = hash;
        // The compound key hash is stored after the modifier, using the value read before
        // materialising.
        NodeUpdater.set(composer, NodeSetters.SET_HASH, hashValue);
        composerImpl.end(true);
    }

    public static StateContainer createEmptyState() {
        return new StateContainer(null);
    }

    /**
     * Resolves the theme key into a mode and a dark flag, applies it to the system bars, and
     * provides ThemeState to content. A null key means "system". Ordinal 0 is light, 1 is dark,
     * and 2 follows the system setting.
     */
    public static final void ThemedContent(String themeKey, ComposableContent content, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1176801016);
        int dirty = (composerImpl.changed(themeKey) ? 4 : 2) | flags;
        boolean dark = true;
        // Skips only when bit 0 is clear and the bits under mask 0x13 equal 18, that is themeKey
        // unchanged with bit 4 of the content slot set.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ThemeModeCompanion companion = ThemeMode.Companion;
            String key = themeKey == null ? "system" : themeKey;
            companion.getClass();
            ThemeMode mode = ThemeModeCompanion.fromKey(key);
            switch (mode.ordinal()) {
                case 0:
                    composerImpl.startReplaceGroup(1739230888);
                    composerImpl.end(false);
                    dark = false;
                    break;
                case 1:
                    composerImpl.startReplaceGroup(1739261603);
                    composerImpl.end(false);
                    break;
                case 2:
                    composerImpl.startReplaceGroup(-1329367107);
                    dark = NodeKind.isSystemInDarkTheme(composerImpl);
                    composerImpl.end(false);
                    break;
                default:
                    composerImpl.startReplaceGroup(-1329370573);
                    composerImpl.end(false);
                    Assertions.unreachable();
                    return;
            }
            ExceptionReporter.SystemBarsTheme(dark, composerImpl, 0);
            // The content lambda is remembered under a fixed key and receives the resolved dark
            // flag, so the mode and the composition local never disagree.
            ContentHelpers.CompositionLocalProvider(ThemePreferences.LocalThemeState.provides(new ThemeState(mode, dark)), ModifierHelpers.rememberComposableLambda(-1062108088, new ThemeContentLambda(dark, content, (byte) 5), composerImpl), composerImpl, 56);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ContentRestartLambda(themeKey, content, flags, (byte) 3);
        }
    }

    /**
     * Looks up the saved-state controller stored under the view model's tag; nothing happens when
     * it is missing or already attached. After attaching it, a lifecycle that is INITIALIZED or at
     * least STARTED schedules the recreation check immediately. Any other state registers an
     * observer to do it later. The lifecycle must be a LifecycleRegistry2, because its state is
     * read through that cast.
     */
    public static final void bindCloseableToLifecycle(
            BaseViewModel baseViewModel,
            DefinitionDispatcher definitionDispatcher,
            Lifecycle2 lifecycle
    ) {
        definitionDispatcher.getClass();
        lifecycle.getClass();
        SavedStateController controller = (SavedStateController) baseViewModel.getCloseable("androidx.lifecycle.savedstate.vm.tag");
        if (controller == null || controller.isAttached) {
            return;
        }
        controller.attachToLifecycle(definitionDispatcher, lifecycle);
        LifecycleState state = ((LifecycleRegistry2) lifecycle).state;
        if (state == LifecycleState.INITIALIZED || state.compareTo(LifecycleState.STARTED) >= 0) {
            definitionDispatcher.scheduleRecreationCheck();
        } else {
            lifecycle.addObserver(new ObserverLambda(lifecycle, definitionDispatcher, (byte) 1));
        }
    }

    /**
     * Implements the beam rule. It returns true only when the candidate overlaps the source across
     * the search axis and the current best does not. The candidate then wins when the best has not
     * fully cleared the source edge, and always for left or right. For up or down it also wins
     * when its near-edge gap is below the best's far-edge gap, floored at 1.
     */
    public static final boolean isSecondaryCandidateBetter(ColorValue sourceRect, ColorValue candidate, ColorValue currentBest, int direction) {
        boolean bestOverlaps = overlapsInAxis(direction, currentBest, sourceRect);
        float bestTop = currentBest.top;
        float bestBottom = currentBest.bottom;
        float bestLeft = currentBest.left;
        float bestRight = currentBest.right;
        float sourceBottom = sourceRect.bottom;
        float sourceTop = sourceRect.top;
        float sourceRight = sourceRect.right;
        float sourceLeft = sourceRect.left;
        if (!bestOverlaps && overlapsInAxis(direction, candidate, sourceRect)) {
            if (direction == 3) {
                if (!(sourceLeft >= bestRight)) {
                    return true;
                }
            } else if (direction == 4) {
                if (!(sourceRight <= bestLeft)) {
                    return true;
                }
            } else if (direction == 5) {
                // Example, up: source top 100, best bottom 90 and top 50, outside the beam. It has
                // cleared the edge (100 >= 90), so the distance test decides.
                if (!(sourceTop >= bestBottom)) {
                    return true;
                }
            } else {
                if (direction != 6) {
                    Preconditions.throwIllegalState("This function should only be used for 2-D focus search");
                    return false;
                }
                if (!(sourceBottom <= bestTop)) {
                    return true;
                }
            }
            if (direction == 3 || direction == 4) {
                return true;
            }
            float candidateDistance;
            if (direction == 3) {
                candidateDistance = sourceLeft - candidate.right;
            } else if (direction == 4) {
                candidateDistance = candidate.left - sourceRight;
            } else if (direction == 5) {
                candidateDistance = sourceTop - candidate.bottom;
            } else {
                if (direction != 6) {
                    Preconditions.throwIllegalState("This function should only be used for 2-D focus search");
                    return false;
                }
                candidateDistance = candidate.top - sourceBottom;
            }
            // A candidate overlapping the source gets gap 0. Example continued: candidate bottom
            // 60 gives gap 40, best far gap 100 - 50 = 50, and 40 < 50 makes the candidate win.
            if (candidateDistance < 0.0F) {
                candidateDistance = 0.0F;
            }
            float bestFarEdgeDistance;
            if (direction == 3) {
                bestFarEdgeDistance = sourceLeft - bestLeft;
            } else if (direction == 4) {
                bestFarEdgeDistance = bestRight - sourceRight;
            } else if (direction == 5) {
                bestFarEdgeDistance = sourceTop - bestTop;
            } else {
                if (direction != 6) {
                    Preconditions.throwIllegalState("This function should only be used for 2-D focus search");
                    return false;
                }
                bestFarEdgeDistance = bestBottom - sourceBottom;
            }
            return candidateDistance < (bestFarEdgeDistance < 1.0F ? 1.0F : bestFarEdgeDistance);
        }
        return false;
    }

    /**
     * Tests the axis across the search direction: vertical ranges for left or right, horizontal
     * ranges for up or down. The comparisons are strict, so top 0..10 against 10..20 gives 10 > 10
     * false and touching edges do not overlap.
     */
    public static final boolean overlapsInAxis(int direction, ColorValue rect, ColorValue other) {
        if (direction != 3 && direction != 4) {
            if (direction != 5 && direction != 6) {
                Preconditions.throwIllegalState("This function should only be used for 2-D focus search");
                return false;
            }
            return rect.right > other.left && rect.left < other.right;
        }
        return rect.bottom > other.top && rect.top < other.bottom;
    }

    /**
     * Formats the half-open range, e.g. from 5 and until 5 give "Random range is empty: [5, 5).".
     */
    public static final String randomRangeError(Number from, Number until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }

    /**
     * Validates the name and kind, runs builderAction on a fresh builder, and builds the
     * descriptor with the builder's element-name count as its element count. Blank names and the
     * CLASS kind are rejected, the latter because class descriptors have their own builder.
     */
    public static final StructureDescriptor buildStructureDescriptor(
            String name,
            SerialKind2 kind,
            SerialDescriptor[] typeParameters,
            SuspendFunction1 builderAction
    ) {
        if (!StringExtensions.isBlank(name)) {
            if (!kind.equals(StructureKinds.CLASS)) {
                DescriptorBuilder builder = new DescriptorBuilder(name);
                builderAction.invoke(builder);
                return new StructureDescriptor(name, kind, builder.elementNames.size(), ArrayUtils.asList(typeParameters), builder);
            }
            Preconditions.throwIllegalArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
            return null;
        }
        Preconditions.throwIllegalArgument("Blank serial names are prohibited");
        return null;
    }

    /**
     * The same validation as buildStructureDescriptor but with no builder action, so the element
     * count is whatever a fresh DescriptorBuilder holds.
     */
    public static StructureDescriptor createStructureDescriptor(
            String name, SerialKind2 kind, SerialDescriptor[] typeParameters) {
        if (!StringExtensions.isBlank(name)) {
            if (!kind.equals(StructureKinds.CLASS)) {
                DescriptorBuilder builder = new DescriptorBuilder(name);
                return new StructureDescriptor(name, kind, builder.elementNames.size(), ArrayUtils.asList(typeParameters), builder);
            }
            Preconditions.throwIllegalArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
            return null;
        }
        Preconditions.throwIllegalArgument("Blank serial names are prohibited");
        return null;
    }

    // Read errors are printed and whatever was read so far is returned.
    public static final LinkedHashSet deserializeUriSet(
            byte[] data
    ) {
        // Reads the format written by serializeUriSet: an int count, then for each entry a UTF URI
        // string and a boolean. A LinkedHashSet keeps entries in read order.
        try {
            data.getClass();
            LinkedHashSet set = new LinkedHashSet<>();
            // Zero-length input returns an empty set before any stream is opened, matching the
            // empty-array form serializeUriSet writes.
            if (data.length == 0) {
                return set;
            }
            ByteArrayInputStream stream = new ByteArrayInputStream(data);
            try {
                try {
                    ObjectInputStream objectStream = new ObjectInputStream(stream);
                    try {
                        int count = objectStream.readInt();
                        for (int index = 0; index < count; index++) {
                            Uri uri = Uri.parse(objectStream.readUTF());
                            boolean triggerForDescendants = objectStream.readBoolean();
                            // requireNonNull on the parsed Uri throws NullPointerException if
                            // parsing yields null, which is caught only by the outer handler and
                            // rethrown.
                            set.add(new UriTrigger(triggerForDescendants, Objects.requireNonNull(uri)));
                        }
                    } catch (Throwable e) {
                        StackTraces.closeFinally(objectStream, e);
                        throw e;
                    }
                    objectStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Throwable e) {
                StackTraces.closeFinally(stream, e);
                throw e;
            }
            stream.close();
            return set;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rounds up, then converts with Math.round, which clamps and maps NaN to 0. Examples: 2.1
     * gives 3, -2.5 gives -2, and values beyond the int range give Integer.MAX_VALUE or MIN_VALUE.
     */
    public static final int ceilToInt(float value) {
        return Math.round((float) Math.ceil(value));
    }

    /**
     * Only a null obj triggers Assertions.throwNullPointer with the given message; any other value
     * returns silently.
     */
    public static void requireNotNull(Object obj, String message) {
        if (obj == null) {
            Assertions.throwNullPointer(message);
        }
    }

    /**
     * Walks the same modifier tree as searchChildrenForFocus, but skips targets whose layout node
     * is deactivated. Focusable targets are appended to result, while non-focusable ones are
     * searched recursively, so result gets their focusable descendants in their place. Results
     * accumulate into the caller's list in traversal order.
     */
    public static final void collectActiveChildren(FocusTarget node, ListenerList result) {
        if (!node.getNode().isAttached()) {
            Logger2.throwIllegalState("visitChildren called on an unattached node");
        }
        ListenerList branches = new ListenerList(new ModifierNode[16]);
        ModifierNode child = node.getNode().getChild$ui();
        if (child == null) {
            NodeUtils.addLayoutNodeChildren(branches, node.getNode());
        } else {
            branches.add(child);
        }
        while (true) {
            int size = branches.size;
            if (size == 0) {
                return;
            }
            size--;
            ModifierNode current = (ModifierNode) branches.removeAt(size);
            if ((current.getAggregateChildKindSet$ui() & 0x400) == 0) {
                NodeUtils.addLayoutNodeChildren(branches, current);
                continue;
            }
            for (; current != null; current = current.getChild$ui()) {
                if ((current.getKindSet$ui() & 0x400) != 0) {
                    ListenerList stack = null;
                    while (current != null) {
                        if (current instanceof FocusTarget) {
                            FocusTarget target = (FocusTarget) current;
                            // A target must be attached and its layout node active; otherwise
                            // neither it nor anything below it is collected.
                            if (target.isAttached() && !NodeUtils.requireLayoutNode(target).isDeactivated) {
                                if (target.fetchFocusProperties().canFocus) {
                                    result.add(target);
                                } else {
                                    collectActiveChildren(target, result);
                                }
                            }
                        } else if ((current.getKindSet$ui() & 0x400) != 0 && current instanceof AggregateNode) {
                            ModifierNode delegate = ((AggregateNode) current).delegate;
                            int count = 0;
                            for (; delegate != null; delegate = delegate.getChild$ui()) {
                                if ((delegate.getKindSet$ui() & 0x400) != 0) {
                                    if (++count == 1) {
                                        current = delegate;
                                    } else {
                                        if (stack == null) {
                                            stack = new ListenerList(new ModifierNode[16]);
                                        }
                                        if (current != null) {
                                            stack.add(current);
                                            current = null;
                                        }
                                        stack.add(delegate);
                                    }
                                }
                            }
                            if (count == 1) {
                                continue;
                            }
                        }
                        current = NodeUtils.popOrNull(stack);
                    }
                    break;
                }
            }
        }
    }

    public static final FocusTarget findBestCandidate(ListenerList candidates, ColorValue focusedRect, int direction) {
        FocusTarget best = null;
        ColorValue bestRect;
        // Start with a rect just outside the focused one, on the opposite side of the search.
        if (direction == 3) {
            // Example, left: focused rect from x 10 to 20 is shifted by 11 to 21..31. That rect
            // fails isCandidateInDirection, so any real candidate to the left replaces it on the
            // first comparison.
            bestRect = focusedRect.translate(focusedRect.right - focusedRect.left + 1.0f, 0.0f);
        } else if (direction == 4) {
            bestRect = focusedRect.translate(-(focusedRect.right - focusedRect.left + 1.0f), 0.0f);
        } else if (direction == 5) {
            bestRect = focusedRect.translate(0.0f, focusedRect.bottom - focusedRect.top + 1.0f);
        } else {
            if (direction != 6) {
                Preconditions.throwIllegalState("This function should only be used for 2-D focus search");
                return null;
            }
            bestRect = focusedRect.translate(0.0f, -(focusedRect.bottom - focusedRect.top + 1.0f));
        }
        Object[] items = candidates.items;
        int size = candidates.size;
        // A candidate replaces the best only when strictly better, so among equal candidates the
        // earliest in the list is kept.
        for (int index = 0; index < size; index++) {
            FocusTarget candidate = (FocusTarget) items[index];
            // Ineligible candidates are skipped without affecting the current best.
            if (NodeKind.isEligibleForFocusSearch(candidate)) {
                ColorValue candidateRect = NodeKind.focusRect(candidate);
                if (isBetterFocusCandidate(candidateRect, bestRect, focusedRect, direction)) {
                    best = candidate;
                    bestRect = candidateRect;
                }
            }
        }
        return best;
    }

    /**
     * Picks which child to focus when entering node. With no active children it returns false, and
     * with exactly one it hands that child to onFound. With more it searches from a degenerate
     * point rect at one corner. Direction 7 is treated as right.
     */
    public static final boolean findNextFocusTarget(FocusTarget node, int direction, SuspendFunction1 onFound) {
        ListenerList children = new ListenerList(new FocusTarget[16]);
        collectActiveChildren(node, children);
        int size = children.size;
        if (size <= 1) {
            FocusTarget only = (FocusTarget) (size == 0 ? null : children.items[0]);
            if (only != null) {
                return (Boolean) onFound.invoke(only);
            }
        } else {
            if (direction == 7) {
                direction = 4;
            }
            ColorValue focusedRect;
            // Right and down start from the top-left corner; left and up from the bottom-right.
            // Example: node bounds 0, 0, 100, 50 with direction down gives the point rect 0, 0, 0,
            // 0, so the topmost child wins.
            if (direction == 4 || direction == 6) {
                ColorValue rect = NodeKind.focusRect(node);
                float left = rect.left;
                float top = rect.top;
                focusedRect = new ColorValue(left, top, left, top);
            } else {
                if (direction != 3 && direction != 5) {
                    Preconditions.throwIllegalState("This function should only be used for 2-D focus search");
                    return false;
                }
                ColorValue rect = NodeKind.focusRect(node);
                float right = rect.right;
                float bottom = rect.bottom;
                focusedRect = new ColorValue(right, bottom, right, bottom);
            }
            FocusTarget best = findBestCandidate(children, focusedRect, direction);
            if (best != null) {
                return (Boolean) onFound.invoke(best);
            }
        }
        return false;
    }

    /**
     * Returns a cache whose inputs match: first the given cache, then the process-wide last
     * instance, otherwise a new one that replaces that instance. A match needs the same state
     * object, an equal default-resolved style, an equal density value and the same fontResolver
     * object.
     */
    public static IntrinsicSizeCache getOrCreateTextCache(IntrinsicSizeCache cache, ValidationState state, TextStyle2 style, Density density, FontResolver fontResolver) {
        if (cache != null && state == cache.fontFamilyResolver && LayoutUtils.resolveDefaults(style, state).equals(cache.textStyle) && density.getDensity() == cache.density.density && fontResolver == cache.layoutDirection) {
            return cache;
        }
        IntrinsicSizeCache last = IntrinsicSizeCache.instance;
        if (last != null && state == last.fontFamilyResolver && LayoutUtils.resolveDefaults(style, state).equals(last.textStyle) && density.getDensity() == last.density.density && fontResolver == last.layoutDirection) {
            return last;
        }
        TextStyle2 resolvedStyle = LayoutUtils.resolveDefaults(style, state);
        float densityValue = density.getDensity();
        float fontScale = density.getFontScale();
        DensityValues densityValues = new DensityValues(densityValue, fontScale);
        // The new cache becomes IntrinsicSizeCache.instance, so the next caller with equal inputs
        // reuses it even without holding a cache of its own.
        return IntrinsicSizeCache.instance = new IntrinsicSizeCache(state, resolvedStyle, densityValues, fontResolver);
    }

    /**
     * Searches node's children first. On failure it invalidates the owner's focus state and
     * refreshes the node's focus events before returning false, so a failed move still leaves
     * focus listeners up to date.
     */
    public static final boolean searchOrClearFocus(int direction, ComposeWrapperLambda onFound, FocusTarget node, ColorValue focusedRect) {
        if (searchChildrenForFocus(direction, onFound, node, focusedRect)) {
            return true;
        }
        ((FocusOwnerState) NodeUtils.requireOwner(node).getFocusOwner()).invalidate();
        VisibilityHelpers.refreshFocusEvents(node);
        return false;
    }

    /**
     * Returns the first TextRangeHolder tagged on the view or any ancestor, starting with the view
     * itself. The walk goes through getParentOrDisjointParent and ends with null once the parent
     * is not a View. A null view throws at getClass().
     */
    public static final TextRangeHolder findTaggedAncestor(View view) {
        view.getClass();
        while (view != null) {
            Object tag = view.getTag(R.id.androidx_ui_geometry_transform_parent_tag);
            TextRangeHolder holder;
            if (tag instanceof TextRangeHolder) {
                holder = (TextRangeHolder) tag;
            } else {
                holder = null;
            }
            if (holder != null) {
                return holder;
            }
            ViewParent parent = AnalyticsUtils.getParentOrDisjointParent(view);
            if (parent instanceof View) {
                view = (View) parent;
                continue;
            }
            view = null;
        }
        return null;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable leaves unchanged; callers infer
        // T as a runtime exception. Declaring RuntimeException as the return type lets callers
        // write "throw sneakyThrow(e)" so the compiler sees the branch end.
        throw (T) thrown;
    }
}
