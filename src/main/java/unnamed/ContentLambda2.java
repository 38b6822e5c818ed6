/*
 * Composable body chosen by kind. Kinds 0, 1 and 3 to 6 each emit one box layout node, whose
 * measure policy uses AlignmentDefaults.boxAlignment, and run the wrapped content inside it. Kind
 * 2 hands off to KoinScopeContent.runContent, and any other kind passes the arguments as a String
 * and a List to MergedHeaders.append. The node kinds differ only in modifier: kind 0 adds a weight
 * of 1 and then content alignment, kind 1 fills and aligns, and kinds 3 to 6 use the empty
 * modifier.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;

import java.util.List;

public final class ContentLambda2 implements ObjectFunction2 {
   /**
    * Set at construction and read once per invoke to pick the branch.
    */
   public final byte kind;
   /**
    * Child body invoked inside the emitted node, or passed on to the delegate in kind 2 and in the
    * default branch.
    */
   public final ObjectFunction2 content;

   public ContentLambda2(ObjectFunction2 content, byte kind) {
      this.kind = kind;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      byte kind = this.kind;
      ModifierCompanion emptyModifier = ModifierCompanion.INSTANCE;
      UnitValue unit = UnitValue.INSTANCE;
      // Factory handed to createNode, which is called only while the composer is inserting.
      NodeFactory nodeFactory = LayoutNode.Companion.getConstructor$ui_release()::invoke;
      ObjectFunction2 content = this.content;
      UiComposerImpl composer;
      int flags;
      switch(kind) {
      case 0:
         composer = (UiComposerImpl)composerArg;
         // flagsArg must be an Integer; any other type fails this cast.
         flags = (Integer)flagsArg;
         // The low bit of flags, and whether the two low bits differ from 2, decide whether the
         // group runs; when shouldRun returns false, skipGroup is called and neither the node nor
         // content is touched.
         if (!composer.shouldRun(flags & 1, (flags & 3) != 2)) {
            composer.skipGroup();
         } else {
            float weight = 1.0F;
            if (!(1.0F > 0.0)) {
               ArgumentChecks.fail("invalid weight; must be greater than zero");
            }

            // The constant weight 1 passes the positive check and the Float.MAX_VALUE cap
            // unchanged; this WeightModifier gets false as its second argument, where
            // WeightModifier2 passes true.
            ComposeModifier modifier = ModifierUtils.fill(new WeightModifier(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight, false), ModifierDefaults.weightFill).then(new AlignElement(AlignmentDefaults.contentAlignment));
            MeasurePolicy2 measurePolicy = BoxPolicies.measurePolicy(AlignmentDefaults.boxAlignment, false);
            // The composite key, current locals and materialized modifier are computed before
            // startNode opens the node, and written to it only after the node is created or
            // reused.
            int compositeKey = JsonUtils1.compositeKey(composer);
            SemanticsConfig locals = composer.currentLocals();
            ComposeModifier materialized = ComposedModifiers.materialize(composer, modifier);
            composer.startNode();
            // A fresh node is built only while inserting; otherwise useNode reuses the existing
            // node.
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            ObjectFunction1Helper.set(composer, NodeSetters.setMeasurePolicy, measurePolicy);
            ObjectFunction1Helper.set(composer, NodeSetters.setLocals, locals);
            CompositeKeySetter keySetter = NodeSetters.setCompositeKey;
            // The composite key is written when the node is new or when the remembered value
            // differs from it, so an unchanged key causes no write.
            if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), compositeKey)) {
               JsonUtils2.applyCompositeKey(compositeKey, composer, compositeKey, keySetter);
            }

            ObjectFunction1Helper.set(composer, NodeSetters.setModifier, materialized);
            // Content runs with flags 0 while the node is open, so what it emits lands inside this
            // node; endNode(true) then closes it.
            content.invoke(composer, 0);
            composer.endNode(true);
         }

         return unit;
      case 1:
         composer = (UiComposerImpl)composerArg;
         flags = (Integer)flagsArg;
         if (!composer.shouldRun(flags & 1, (flags & 3) != 2)) {
            composer.skipGroup();
         } else {
            // Kind 1 differs from kind 0 only in filling with ModifierDefaults.fullFill instead of
            // a weight.
            ComposeModifier modifier = ModifierUtils.fill(emptyModifier, ModifierDefaults.fullFill).then(new AlignElement(AlignmentDefaults.contentAlignment));
            MeasurePolicy2 measurePolicy = BoxPolicies.measurePolicy(AlignmentDefaults.boxAlignment, false);
            int compositeKey = JsonUtils1.compositeKey(composer);
            SemanticsConfig locals = composer.currentLocals();
            ComposeModifier materialized = ComposedModifiers.materialize(composer, modifier);
            composer.startNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            ObjectFunction1Helper.set(composer, NodeSetters.setMeasurePolicy, measurePolicy);
            ObjectFunction1Helper.set(composer, NodeSetters.setLocals, locals);
            CompositeKeySetter keySetter = NodeSetters.setCompositeKey;
            if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), compositeKey)) {
               JsonUtils2.applyCompositeKey(compositeKey, composer, compositeKey, keySetter);
            }

            ObjectFunction1Helper.set(composer, NodeSetters.setModifier, materialized);
            content.invoke(composer, 0);
            composer.endNode(true);
         }

         return unit;
      case 2:
         // Kind 2 creates no node; the composer and flags go straight to
         // KoinScopeContent.runContent, and its result is returned.
         return KoinScopeContent.runContent(content, (UiComposer)composerArg, (Integer)flagsArg);
      case 3:
         composer = (UiComposerImpl)composerArg;
         flags = (Integer)flagsArg;
         if (!composer.shouldRun(flags & 1, (flags & 3) != 2)) {
            composer.skipGroup();
         } else {
            MeasurePolicy2 measurePolicy = BoxPolicies.measurePolicy(AlignmentDefaults.boxAlignment, false);
            int compositeKey = JsonUtils1.compositeKey(composer);
            SemanticsConfig locals = composer.currentLocals();
            // Kinds 3 to 6 have identical bodies with the empty modifier, so this node's modifier
            // gives the content no size or alignment.
            ComposeModifier materialized = ComposedModifiers.materialize(composer, emptyModifier);
            composer.startNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            ObjectFunction1Helper.set(composer, NodeSetters.setMeasurePolicy, measurePolicy);
            ObjectFunction1Helper.set(composer, NodeSetters.setLocals, locals);
            CompositeKeySetter keySetter = NodeSetters.setCompositeKey;
            if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), compositeKey)) {
               JsonUtils2.applyCompositeKey(compositeKey, composer, compositeKey, keySetter);
            }

            ObjectFunction1Helper.set(composer, NodeSetters.setModifier, materialized);
            content.invoke(composer, 0);
            composer.endNode(true);
         }

         return unit;
      case 4:
         composer = (UiComposerImpl)composerArg;
         flags = (Integer)flagsArg;
         if (!composer.shouldRun(flags & 1, (flags & 3) != 2)) {
            composer.skipGroup();
         } else {
            MeasurePolicy2 measurePolicy = BoxPolicies.measurePolicy(AlignmentDefaults.boxAlignment, false);
            int compositeKey = JsonUtils1.compositeKey(composer);
            SemanticsConfig locals = composer.currentLocals();
            ComposeModifier materialized = ComposedModifiers.materialize(composer, emptyModifier);
            composer.startNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            ObjectFunction1Helper.set(composer, NodeSetters.setMeasurePolicy, measurePolicy);
            ObjectFunction1Helper.set(composer, NodeSetters.setLocals, locals);
            CompositeKeySetter keySetter = NodeSetters.setCompositeKey;
            if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), compositeKey)) {
               JsonUtils2.applyCompositeKey(compositeKey, composer, compositeKey, keySetter);
            }

            ObjectFunction1Helper.set(composer, NodeSetters.setModifier, materialized);
            content.invoke(composer, 0);
            composer.endNode(true);
         }

         return unit;
      case 5:
         composer = (UiComposerImpl)composerArg;
         flags = (Integer)flagsArg;
         if (!composer.shouldRun(flags & 1, (flags & 3) != 2)) {
            composer.skipGroup();
         } else {
            MeasurePolicy2 measurePolicy = BoxPolicies.measurePolicy(AlignmentDefaults.boxAlignment, false);
            int compositeKey = JsonUtils1.compositeKey(composer);
            SemanticsConfig locals = composer.currentLocals();
            ComposeModifier materialized = ComposedModifiers.materialize(composer, emptyModifier);
            composer.startNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            ObjectFunction1Helper.set(composer, NodeSetters.setMeasurePolicy, measurePolicy);
            ObjectFunction1Helper.set(composer, NodeSetters.setLocals, locals);
            CompositeKeySetter keySetter = NodeSetters.setCompositeKey;
            if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), compositeKey)) {
               JsonUtils2.applyCompositeKey(compositeKey, composer, compositeKey, keySetter);
            }

            ObjectFunction1Helper.set(composer, NodeSetters.setModifier, materialized);
            content.invoke(composer, 0);
            composer.endNode(true);
         }

         return unit;
      case 6:
         composer = (UiComposerImpl)composerArg;
         flags = (Integer)flagsArg;
         if (!composer.shouldRun(flags & 1, (flags & 3) != 2)) {
            composer.skipGroup();
         } else {
            MeasurePolicy2 measurePolicy = BoxPolicies.measurePolicy(AlignmentDefaults.boxAlignment, false);
            int compositeKey = JsonUtils1.compositeKey(composer);
            SemanticsConfig locals = composer.currentLocals();
            ComposeModifier materialized = ComposedModifiers.materialize(composer, emptyModifier);
            composer.startNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            ObjectFunction1Helper.set(composer, NodeSetters.setMeasurePolicy, measurePolicy);
            ObjectFunction1Helper.set(composer, NodeSetters.setLocals, locals);
            CompositeKeySetter keySetter = NodeSetters.setCompositeKey;
            if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), compositeKey)) {
               JsonUtils2.applyCompositeKey(compositeKey, composer, compositeKey, keySetter);
            }

            ObjectFunction1Helper.set(composer, NodeSetters.setModifier, materialized);
            content.invoke(composer, 0);
            composer.endNode(true);
         }

         return unit;
      default:
         // Any kind above 6 reads the arguments as a String and a List and returns what
         // MergedHeaders.append gives back, so callers must pass those types for such kinds.
         return MergedHeaders.append(content, (String)composerArg, (List)flagsArg);
      }
   }
}
