/*
 * Two pointer-input handlers for a collect scope. trackClicks reads one event and updates the
 * tracker's tap count from the time and distance to the previous change. It then sends a down with
 * set button bits to the filter, or an up to single-tap or multi-tap handling. trackModifier
 * follows a down of type 3 or 4 until it ends or moves past touch slop. In that case it requests
 * focus on the first focus-capable node, calls onClick and consumes that pointer's later pressed
 * changes.
 */
package unnamed

suspend fun CollectScope.trackClicks(
    tracker: GestureTracker,
    filter: PointerFilter,
    handler: PointerHandler?,
) {
    val event = ParcelReader.awaitNextEvent(this)
    val config = tracker.config as TouchTimingConfig
    val previous = tracker.previousChange as DelayConfig?
    val current = event.changes[0]

    // For example, with a 300 ms multi-tap timeout, a change 200 ms after the previous one is
    // checked against slop, while one 400 ms later resets the count to 1.
    if (previous != null && current.uptime - previous.uptime < config.multiTapTimeout()) {
        val slop = VelocityCalculator.slopFor(config, previous.type)
        if (DelayDuration.magnitude(DelayDuration.difference(previous.position, current.position)) < slop) {
            tracker.tapCount++
        } else {
            tracker.tapCount = 1
        }
    } else {
        tracker.tapCount = 1
    }
    // The tracker is updated before dispatch, so the next call compares against this change
    // whichever branch follows.
    tracker.previousChange = current

    val isDown = PointerEventUtils.isDownEvent(event)

    // A down with any of the 0x21 button bits set and no consumed change goes only to
    // handleFilteredEvent, skipping tap handling.
    if (isDown && (event.buttons and 0x21) != 0) {
        val changes = event.changes
        if (changes.none { it.isConsumed() }) {
            ParcelReader.handleFilteredEvent(this, filter, tracker, event)
            return
        }
    }

    if (!isDown) {
        if (handler != null) {
            val count = tracker.tapCount
            // Count 1 goes to the single-tap path; counts of 2 or more go to the multi-tap path
            // with the count.
            if (count == 1) {
                ParcelReader.handleSingleTap(this, handler, event)
            } else {
                ParcelReader.handleMultiTap(this, handler, event, count)
            }
        }
    }
}

suspend fun CollectScope.trackModifier(clickNode: ModifierNode2) {
    val down = FlowUtils.awaitDown(this, true, DispatchKind.Initial)
    val type = down.type
    val position = down.position
    if (type != 3 && type != 4) return
    // The position packs the x float's bits in the high 32 bits and the y float's bits in the low
    // 32 bits; bounds.packedSize packs width and height the same way.
    val xBits = (position shr 32).toInt()
    val yBits = (position and 0xFFFFFFFFL).toInt()
    // Whether the press lies within the packed width/height of the bounds.
    val inside = Float.fromBits(xBits) >= 0f && Float.fromBits(xBits) < (this.bounds.packedSize shr 32).toInt() &&
            Float.fromBits(yBits) >= 0f && Float.fromBits(yBits) < (this.bounds.packedSize and 0xFFFFFFFFL).toInt()
    // A press outside the bounds is followed on the Main pass unless skipFocus is set.
    val pass = if (clickNode.skipFocus || inside) DispatchKind.Initial else DispatchKind.Main

    var event = this.awaitEvent(pass)
    var change: DelayConfig? = null
    while (true) {
        val list = event.changes
        // A null match means the pointer was lifted or consumed, which ends the gesture without a
        // click.
        change = list.firstOrNull { !it.isConsumed() && EqualityUtils.areEqual(it.id, down.id) && it.pressed }
        if (change == null) break
        // Holding at least tapTimeout, or an event of type 2, also ends the gesture without a
        // click.
        if (change.uptime - down.uptime >= this.touchSettings().tapTimeout()) { change = null; break }
        if (event.type == 2) { change = null; break }
        // Only this exit keeps the change, so the click goes ahead once the held pointer has moved
        // farther than touch slop.
        if (DelayDuration.magnitude(DelayDuration.difference(change.position, down.position)) > this.touchSettings().touchSlop()) break
        event = this.awaitEvent(pass)
    }
    val clickChange = change ?: return

    if (!clickNode.skipFocus) {
        // Request focus on the first node of kind 0x400: the node itself and its delegates first, then its children.
        var node: ModifierNode? = clickNode.node
        var stack: NodeStack? = null
        while (true) {
            // After the node and its delegates are used up, the search turns to descendants.
            if (node == null) {
                if (!clickNode.node.isAttached) {
                    Logger2.reportError("visitChildren called on an unattached node")
                }
                // Depth-first search over a stack of branches, started from the child or, when
                // there is none, from addChildNodes.
                val branches = NodeStack(arrayOfNulls<ModifierNode>(16))
                val firstChild = clickNode.node.child
                if (firstChild == null) {
                    NodeUtils.addChildNodes(branches, clickNode.node)
                } else {
                    branches.add(firstChild)
                }
                branchLoop@ while (true) {
                    val remaining = branches.size
                    if (remaining == 0) {
                        break
                    }
                    var current: ModifierNode? = branches.removeAt(remaining - 1) as ModifierNode
                    // A branch whose chain holds no node with bit 0x400 is replaced by its
                    // children.
                    if ((current.aggregateChildKindSet and 0x400) == 0) {
                        NodeUtils.addChildNodes(branches, current)
                        continue
                    }
                    chainLoop@ while (true) {
                        if (current == null) {
                            continue@branchLoop
                        }
                        if ((current.kindSet and 0x400) != 0) {
                            var delegates: NodeStack? = null
                            while (current != null) {
                                if (current is FocusCandidateNode) {
                                    FocusCandidateNode.requestFocus(current)
                                    break@chainLoop
                                }
                                // The first matching delegate becomes current. Later matches move
                                // current and themselves onto the delegates stack, which is then
                                // popped.
                                if ((current.kindSet and 0x400) != 0 && current is DelegateChainNode) {
                                    var delegate = current.firstDelegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x400) != 0) {
                                            if (++count == 1) {
                                                current = delegate
                                            } else {
                                                if (delegates == null) {
                                                    delegates = NodeStack(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (current != null) {
                                                    delegates.add(current)
                                                    current = null
                                                }
                                                delegates.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = NodeUtils.pop(delegates)
                            }
                            // When the delegates are exhausted without a candidate, the search
                            // moves on to the next branch instead of further down this chain.
                            continue@branchLoop
                        }
                        current = current.child
                    }
                    // Reached only after a focus request, ending the traversal.
                    break
                }
                break
            }
            if (node is FocusCandidateNode) {
                FocusCandidateNode.requestFocus(node)
                break
            }
            // For example, with delegates A (with the bit), B (without) and C (with), count is 2
            // and the stack holds A then C, so C is tried first, then A.
            if ((node.kindSet and 0x400) != 0 && node is DelegateChainNode) {
                var delegate = node.firstDelegate
                var count = 0
                while (delegate != null) {
                    if ((delegate.kindSet and 0x400) != 0) {
                        if (++count == 1) {
                            node = delegate
                        } else {
                            if (stack == null) {
                                stack = NodeStack(arrayOfNulls<ModifierNode>(16))
                            }
                            if (node != null) {
                                stack.add(node)
                                node = null
                            }
                            stack.add(delegate)
                        }
                    }
                    delegate = delegate.child
                }
                if (count == 1) {
                    continue
                }
            }
            node = NodeUtils.pop(stack)
        }
    }

    // onClick runs before the change is consumed.
    clickNode.onClick.invoke()
    clickChange.consume()
    // Every later pressed change of the same pointer is consumed until it is released or another
    // handler has consumed it.
    var releaseEvent = this.awaitEvent(if (pass == DispatchKind.Main) DispatchKind.Initial else pass)
    while (true) {
        val list = releaseEvent.changes
        val pending = list.firstOrNull { !it.isConsumed() && EqualityUtils.areEqual(it.id, down.id) && it.pressed } ?: break
        pending.consume()
        releaseEvent = this.awaitEvent(DispatchKind.Initial)
    }
}
