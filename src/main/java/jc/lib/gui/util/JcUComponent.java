/*
 * Static helpers for sizing, inspecting and locating AWT/Swing components. The sizing methods
 * route through the single-axis setters (setMinWidth, setPrefHeight and so on); each setter
 * replaces one side of a component's minimum, preferred or maximum Dimension and copies the other
 * side from its current value. The aggregate methods fold a length from many components into one
 * number through a JcEExtremumSelector, then write it back or return it as a MinPrefMax or
 * Dimension. Other helpers walk the parent chain to find enclosing windows or a declaring field,
 * defer work until a window is shown, collect children by class and print size diagnostics.
 */
package jc.lib.gui.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.Function;
import java.util.function.ToIntFunction;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import jc.lib.collection.tuples.JcPair;
import jc.lib.gui.enums.JcEAxis;
import jc.lib.gui.enums.JcEDimendionSelector;
import jc.lib.gui.enums.JcEOrientation;
import jc.lib.gui.enums.JcEParentComponentAccessMethod;
import jc.lib.gui.panel.JcCBorderPanel;
import jc.lib.gui.panel.JcCLabelPanel;
import jc.lib.java.lang.exceptions.implementation.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.lambdas.JcULambda;
import jc.lib.lang.reflect.JcUClass;
import jc.lib.lang.string.JcUString;
import jc.lib.math.enums.JcEExtremumSelector;

public class JcUComponent {

	// constants

	public static final int MAX_VALUE = Short.MAX_VALUE;
	/**
	 * Sentinel size: setWidth and setHeight with selectors return without touching the component
	 * when given this value.
	 */
	public static final int NO_CHANGE = Integer.MIN_VALUE + 3;

	// ====================================================================================================

	// set absolute size (min / pref / max at once) (optional ignore option as NO_CHANGE)

	public static void setWidth(final Component pComponent, final int pSize, final JcEDimendionSelector... pTargets) {
		// A null or empty selector list also makes the call a no-op. Selectors are applied in
		// array order, so a repeated selector simply writes the same value again.
		if (pTargets == null || pTargets.length < 1 || pSize == NO_CHANGE) return;
		for (final JcEDimendionSelector t : pTargets) {
			switch (t) {
				case NONE:
					break;
				case MIN:
					JcUComponent.setMinWidth(pComponent, pSize);
					break;
				case PREF:
					JcUComponent.setPrefWidth(pComponent, pSize);
					break;
				case MAX:
					JcUComponent.setMaxWidth(pComponent, pSize);
					break;
				case ALL:
					JcUComponent.setMinWidth(pComponent, pSize);
					JcUComponent.setPrefWidth(pComponent, pSize);
					JcUComponent.setMaxWidth(pComponent, pSize);
					break;
				case MIN_PREF:
					JcUComponent.setMinWidth(pComponent, pSize);
					JcUComponent.setPrefWidth(pComponent, pSize);
					break;
				case PREF_MAX:
					JcUComponent.setPrefWidth(pComponent, pSize);
					JcUComponent.setMaxWidth(pComponent, pSize);
					break;
				default:
					// Raised for any selector value not handled by the cases above.
					throw new JcXNotImplementedCaseException(t);
			}
		}
	}

	public static void setHeight(final Component pComponent, final int pSize, final JcEDimendionSelector... pTargets) {
		// Mirrors setWidth with selectors, but changes only the height side of each chosen
		// Dimension.
		if (pTargets == null || pTargets.length < 1 || pSize == NO_CHANGE) return;
		for (final JcEDimendionSelector t : pTargets) {
			switch (t) {
				case NONE:
					break;
				case MIN:
					JcUComponent.setMinHeight(pComponent, pSize);
					break;
				case PREF:
					JcUComponent.setPrefHeight(pComponent, pSize);
					break;
				case MAX:
					JcUComponent.setMaxHeight(pComponent, pSize);
					break;
				case ALL:
					JcUComponent.setMinHeight(pComponent, pSize);
					JcUComponent.setPrefHeight(pComponent, pSize);
					JcUComponent.setMaxHeight(pComponent, pSize);
					break;
				case MIN_PREF:
					JcUComponent.setMinHeight(pComponent, pSize);
					JcUComponent.setPrefHeight(pComponent, pSize);
					break;
				case PREF_MAX:
					JcUComponent.setPrefHeight(pComponent, pSize);
					JcUComponent.setMaxHeight(pComponent, pSize);
					break;
				default:
					throw new JcXNotImplementedCaseException(t);
			}
		}
	}

	public static void setSize(final Component pComponent, final JcEAxis pAxis, final int pValue, final JcEDimendionSelector... pDimensionSelector) {
		// The width is set when the axis reports X and the height when it reports Y; the same
		// value goes to each side that is set.
		if (pAxis.isX()) setWidth(pComponent, pValue, pDimensionSelector);
		if (pAxis.isY()) setHeight(pComponent, pValue, pDimensionSelector);
	}

	public static void setSize(final Component pComponent, final int pWidth, final int pHeight, final JcEDimendionSelector... pDimensionSelector) {
		setWidth(pComponent, pWidth, pDimensionSelector);
		setHeight(pComponent, pHeight, pDimensionSelector);
	}

	/**
	 * Sets 32767 on both axes for the chosen dimensions, letting a layout stretch the component as
	 * far as it allows.
	 */
	public static void setSize_max(final Component pComponent, final JcEDimendionSelector... pDimensionSelector) {
		setWidth(pComponent, MAX_VALUE, pDimensionSelector);
		setHeight(pComponent, MAX_VALUE, pDimensionSelector);
	}

	public static void setSizes(final Component[] pComponents, final JcEAxis pAxis, final JcEDimendionSelector pDimensionSelector, final int pValue) {
		// Each component gets the same value; the single selector is passed on as a one-element
		// varargs array.
		for (final Component c : pComponents) {
			setSize(c, pAxis, pValue, pDimensionSelector);
		}
	}

	public static void setSizes(final Iterable<? extends Component> pComponents, final JcEAxis pAxis, final JcEDimendionSelector pDimensionSelector, final int pValue) {
		for (final Component c : pComponents) {
			setSize(c, pAxis, pValue, pDimensionSelector);
		}
	}

	public static void setSizesByMinMax(final Component[] pComponents, final JcEExtremumSelector pMinOrMax, final JcEAxis pAxis, final JcEDimendionSelector... pDimensionSelector) {
		for (final JcEDimendionSelector dimensionSelector : pDimensionSelector) {
			// Each selector is handled on its own: the extremum over all components is computed
			// first and then applied to all of them. For example, with PREF on the X axis and
			// preferred widths 40 and 70, a selector that picks the larger value gives both
			// components a preferred width of 70.
			final int extremum = JcUComponent.getExtremum(dimensionSelector, pAxis, pMinOrMax, pComponents);
			JcUComponent.setSizes(pComponents, pAxis, dimensionSelector, extremum);
		}
	}

	public static void setSizesByMinMax(final Iterable<? extends Component> pComponents, final JcEExtremumSelector pMinOrMax, final JcEAxis pAxis, final JcEDimendionSelector... pDimensionSelector) {
		for (final JcEDimendionSelector dimensionSelector : pDimensionSelector) {
			// Same two steps as the array form. The Iterable is walked twice per selector, so it
			// must yield the same components on each pass.
			final int extremum = JcUComponent.getExtremum(dimensionSelector, pAxis, pMinOrMax, pComponents);
			JcUComponent.setSizes(pComponents, pAxis, dimensionSelector, extremum);
		}
	}

	public static void setWidth(final Component pComponent, final int pValue) {
		// Changes the current size, not the min/pref/max hints; the height is kept from getSize().
		pComponent.setSize(new Dimension(pValue, pComponent.getSize().height));
	}

	public static void setMinWidth(final Component pComponent, final int pValue) {
		// Only the width changes. The height comes from getMinimumSize(), so a component with
		// minimum 30x20 becomes 50x20 after setMinWidth(c, 50).
		pComponent.setMinimumSize(new Dimension(pValue, pComponent.getMinimumSize().height));
	}

	public static void setPrefWidth(final Component pComponent, final int pValue) {
		pComponent.setPreferredSize(new Dimension(pValue, pComponent.getPreferredSize().height));
	}

	public static void setMaxWidth(final Component pComponent, final int pValue) {
		pComponent.setMaximumSize(new Dimension(pValue, pComponent.getMaximumSize().height));
	}

	/**
	 * Unlike setWidth with the ALL selector, this also sets the current size, so the new width
	 * takes effect even before a layout pass.
	 */
	public static void setAllWidth(final Component pComponent, final int pValue) {
		setMaxWidth(pComponent, pValue);
		setPrefWidth(pComponent, pValue);
		setMinWidth(pComponent, pValue);
		setWidth(pComponent, pValue);
	}

	public static void setHeight(final Component pComponent, final int pValue) {
		pComponent.setSize(new Dimension(pComponent.getSize().width, pValue));
	}

	public static void setMinHeight(final Component pComponent, final int pValue) {
		pComponent.setMinimumSize(new Dimension(pComponent.getMinimumSize().width, pValue));
	}

	public static void setPrefHeight(final Component pComponent, final int pValue) {
		pComponent.setPreferredSize(new Dimension(pComponent.getPreferredSize().width, pValue));
	}

	public static void setMaxHeight(final Component pComponent, final int pValue) {
		pComponent.setMaximumSize(new Dimension(pComponent.getMaximumSize().width, pValue));
	}

	/**
	 * Height counterpart of setAllWidth: it writes the max, pref and min hints and then the
	 * current size.
	 */
	public static void setAllHeight(final Component pComponent, final int pValue) {
		setMaxHeight(pComponent, pValue);
		setPrefHeight(pComponent, pValue);
		setMinHeight(pComponent, pValue);
		setHeight(pComponent, pValue);
	}

	public static void setWidth_max(final Component pComponent) {
		setWidth(pComponent, MAX_VALUE);
	}

	public static void setMinWidth_max(final Component pComponent) {
		setMinWidth(pComponent, MAX_VALUE);
	}

	public static void setPrefWidth_max(final Component pComponent) {
		setPrefWidth(pComponent, MAX_VALUE);
	}

	public static void setMaxWidth_max(final Component pComponent) {
		setMaxWidth(pComponent, MAX_VALUE);
	}

	public static void setAllWidth_max(final Component pComponent) {
		setAllWidth(pComponent, MAX_VALUE);

	}

	public static void setHeight_max(final Component pComponent) {
		setHeight(pComponent, MAX_VALUE);
	}

	public static void setMinHeight_max(final Component pComponent) {
		setMinHeight(pComponent, MAX_VALUE);
	}

	public static void setPrefHeight_max(final Component pComponent) {
		setPrefHeight(pComponent, MAX_VALUE);
	}

	public static void setMaxHeight_max(final Component pComponent) {
		setMaxHeight(pComponent, MAX_VALUE);
	}

	public static void setAllHeight_max(final Component pComponent) {
		setAllHeight(pComponent, MAX_VALUE);
	}

	/**
	 * Replaces all four sizes with fresh Dimension objects, so the four hints share no instance.
	 */
	public static void setAllSizes(final Component pComponent, final int pWidth, final int pHeight) {
		pComponent.setSize(new Dimension(pWidth, pHeight));
		pComponent.setMinimumSize(new Dimension(pWidth, pHeight));
		pComponent.setPreferredSize(new Dimension(pWidth, pHeight));
		pComponent.setMaximumSize(new Dimension(pWidth, pHeight));
	}

	// parent access

	public static Dialog getParentDialog(final Component pComponent) {
		// The search starts at the component itself, so a Dialog passed in is returned unchanged.
		// The result is null when no ancestor is a Dialog.
		Component p = pComponent;
		while (p != null && !(p instanceof Dialog)) {
			p = p.getParent();
		}
		return (Dialog) p;
	}

	public static Frame getParentFrame(final Component pComponent) {
		// Same walk as getParentDialog, stopping at the first Frame.
		Component p = pComponent;
		while (p != null && !(p instanceof Frame)) {
			p = p.getParent();
		}
		return (Frame) p;
	}

	public static Window getParentWindow(final Component pComponent) {
		// Stops at the first Window, so it finds Dialogs and Frames as well.
		Component p = pComponent;
		while (p != null && !(p instanceof Window)) {
			p = p.getParent();
		}
		return (Window) p;
	}

	public static JComponent setLimitedHeight(final JComponent pComponent) {
		// The height is capped at the current preferred height while the width stays free up to
		// 32767. The component is returned so the call can be chained.
		pComponent.setMaximumSize(new Dimension(MAX_VALUE, pComponent.getPreferredSize().height));
		return pComponent;
	}

	public static JComponent setLimitedWidth(final JComponent pComponent) {
		// Width counterpart of setLimitedHeight: the width is capped at the preferred width and
		// the height is left open.
		pComponent.setMaximumSize(new Dimension(pComponent.getPreferredSize().width, MAX_VALUE));
		return pComponent;
	}

	// configuration/ debugging

	public static void printSizes(final Container pContainer, final boolean pRecursive, final int pIndentDepth) {
		// The container itself is not printed, only its children. With recursion on, each child
		// container's own children follow at one more indent level.
		for (final Component c : pContainer.getComponents()) {
			printSizes(c, pIndentDepth);
			if (pRecursive && c instanceof Container) {
				printSizes((Container) c, pRecursive, pIndentDepth + 1);
			}
		}
	}

	public static void printSizes(final Component pComponent, final int pIndentDepth) {
		// One tab per indent level; the three size lines get one extra tab below the component's
		// header line.
		final String baseIndent = JcUString._createString("\t", pIndentDepth);
		System.out.println(baseIndent + JcUComponent.getName(pComponent) + " aka " + pComponent);
		System.out.println(baseIndent + "\tmin: " + pComponent.getMinimumSize());
		System.out.println(baseIndent + "\tpref: " + pComponent.getPreferredSize());
		System.out.println(baseIndent + "\tmax: " + pComponent.getMaximumSize());
	}

	public static void printSizes(final Container pContainer) {
		// This resolves to the Component overload, so it prints only the container's own sizes,
		// not its children.
		printSizes(pContainer, 0);
	}

	public static String getName(final Component pComponent) {
		// Falls back in order: component name, then button text, then text-component text, then
		// the label text of a JcCLabelPanel. A later step runs only while JcUString._isValidStr
		// rejects the current value.
		String additionalName = pComponent.getName();
		if (!JcUString._isValidStr(additionalName) && pComponent instanceof JButton) {
			additionalName = ((JButton) pComponent).getText();
		}
		if (!JcUString._isValidStr(additionalName) && pComponent instanceof JTextComponent) {
			additionalName = ((JTextComponent) pComponent).getText();
		}
		if (!JcUString._isValidStr(additionalName) && pComponent instanceof JcCLabelPanel) {
			// Assumes the label panel's label component is a JLabel; any other type causes a
			// ClassCastException.
			additionalName = ((JLabel) ((JcCLabelPanel) pComponent).getLabelComponent()).getText();
		}
		// Only null is dropped; any other value is wrapped, giving for example "JButton (OK)".
		additionalName = additionalName == null ? "" : " (" + additionalName + ")";
		final String ret = pComponent.getClass().getSimpleName() + additionalName;
		return ret;
	}

	// ====================================================================================================

	/***
	 * @throws IllegalArgumentException when parent is null
	 */
	public static final JcPair<Container, Field> getMatchingField_recursive(final Container pParent, final Component pComponent) throws IllegalArgumentException {
		// The search starts at pParent and moves outward through its ancestors, returning the
		// first container that has a field matching pComponent.
		if (pParent == null) throw new IllegalArgumentException("pParent cannot be null!");
		Container p = pParent;
		while (p != null) {

			final Field f = JcUClass.getMatchingField(p, pComponent);
			if (f != null) return new JcPair<>(p, f);
			p = p.getParent();
		}
		// When no container matches, a message goes to stderr and null is returned instead of an
		// exception.
		System.err.println("Could not find " + pComponent.getClass().getSimpleName() + " in " + pParent.getClass().getSimpleName());
		return null;
	}

	/**
	 * Runs pLambda once the parent window of pContainer is shown.
	 *
	 * @param pContainer the component you want to access
	 * @param pMethod how do you want to get sure the pContainer has a parent?
	 * @param pLambda lambda to run after applying pMethod
	 */
	public static void runWhenComponentShown(final Container pContainer, final JcEParentComponentAccessMethod pMethod, final Runnable pLambda) {
		System.out.println("JcUComponent.runWhenComponentShown(method:" + pMethod + ")");

		// IMMEDIATELY needs a parent window now; the DELAYED modes wait until pContainer itself is
		// shown before they look for one.
		switch (pMethod) {
			case IMMEDIATELY:
				final Window parent = getParentWindow(pContainer);
				// Thrown straight to the caller when the container has no enclosing Window yet.
				if (parent == null) throw new IllegalStateException("No parent component defined for " + pContainer);
				JcUContainer.runWhenContainerShown(parent, pLambda);
				break;
			case DELAYED_WARN:
			case DELAYED_IGNORE:
				// The listener is never removed, so each later componentShown event runs this
				// check again and may schedule pLambda again.
				pContainer.addComponentListener(new ComponentAdapter() {
					@Override
					public void componentShown(final ComponentEvent pE) {
						final Window parent = getParentWindow(pContainer);
						if (parent == null) {
							// DELAYED_WARN raises the exception inside the listener callback;
							// DELAYED_IGNORE just skips this event.
							if (pMethod == JcEParentComponentAccessMethod.DELAYED_WARN) throw new IllegalStateException("No parent component defined for " + pContainer);
							return;
						}
						// A window that is already visible will not fire a new shown event, so the
						// lambda is queued on the EDT directly; otherwise it waits for the window
						// to be shown.
						if (parent.isVisible()) {
							JcUEDT.runInEDTLater(pLambda);
						} else {
							JcUContainer.runWhenContainerShown(parent, pLambda);
						}
					}
				});
				break;

			default:
				throw new JcXNotImplementedCaseException(pMethod);
		}
	}

	public static void transferSizesTo(final Component[] pFromComponents, final Component pToComponent, final JcEOrientation pOrientation, final JcEExtremumSelector pExtremumSelection) {
		// Exactly one axis is copied. If the orientation reports neither horizontal nor vertical,
		// nothing happens.
		if (pOrientation.isHorizontal()) {
			// Min, pref and max widths are aggregated separately, so each hint of the target comes
			// from the matching hint of the sources.
			final MinPrefMax mpm = JcUComponent.getMinPrefMax(pFromComponents, p -> p.width, pExtremumSelection);
			JcUComponent.setMinWidth(pToComponent, mpm.Min);
			JcUComponent.setPrefWidth(pToComponent, mpm.Pref);
			JcUComponent.setMaxWidth(pToComponent, mpm.Max);

		} else if (pOrientation.isVertical()) {
			final MinPrefMax mpm = JcUComponent.getMinPrefMax(pFromComponents, p -> p.height, pExtremumSelection);
			JcUComponent.setMinHeight(pToComponent, mpm.Min);
			JcUComponent.setPrefHeight(pToComponent, mpm.Pref);
			JcUComponent.setMaxHeight(pToComponent, mpm.Max);
		}
	}

	public static MinPrefMax getMinPrefMax(final Component[] pFromComponents, final ToIntFunction<Dimension> pDimToLen, final JcEExtremumSelector pExtremumSelection) {
		// Each accumulator starts at the selector's getOpposedInt value and folds in one value per
		// component through getMinMax. With no components, that start value is returned for all
		// three.
		int	min	= pExtremumSelection.getOpposedInt();
		int	pref	= pExtremumSelection.getOpposedInt();
		int	max	= pExtremumSelection.getOpposedInt();
		for (final Component c : pFromComponents) {
			try {
				// With a selector that picks the larger value, minimum widths 10 and 20 and
				// preferred widths 50 and 80 give Min 20 and Pref 80.
				min	= pExtremumSelection.getMinMax(min,		getSize(c, p -> p.getMinimumSize(), pDimToLen));
				pref	= pExtremumSelection.getMinMax(pref,	getSize(c, p -> p.getPreferredSize(), pDimToLen));
				max	= pExtremumSelection.getMinMax(max,		getSize(c, p -> p.getMaximumSize(), pDimToLen));
			} catch (final Exception e) {}
		}
		return new MinPrefMax(min, pref, max);
	}

	/**
	 * Picks a Dimension from the component (min, pref or max) and then reduces it to one length
	 * along the requested axis.
	 */
	private static int getSize(final Component pComponent, final Function<Component, Dimension> pComp2Dim, final ToIntFunction<Dimension> pDim2Len) {
		final Dimension dim = pComp2Dim.apply(pComponent);
		return pDim2Len.applyAsInt(dim);
	}

	public static MinPrefMax getMinPrefMaxWidth(final JcEExtremumSelector pExtremumSelection, final Component... pFromComponents) {
		return getMinPrefMax(pFromComponents, p -> p.width, pExtremumSelection);
	}

	public static MinPrefMax getMinPrefMaxHeight(final JcEExtremumSelector pExtremumSelection, final Component... pFromComponents) {
		return getMinPrefMax(pFromComponents, p -> p.height, pExtremumSelection);
	}

	public static Dimension getExtremumDimension(final JcEExtremumSelector pExtremumSelection, final Component... pFromComponents) {
		// The aggregate is first computed per hint for each axis and then collapsed to a single
		// value. With a larger-value selector, widths min 10, pref 50 and max 32767 give a width
		// of 32767.
		final MinPrefMax mpmWidth	= getMinPrefMaxWidth(pExtremumSelection, pFromComponents);
		final MinPrefMax mpmHeight	= getMinPrefMaxHeight(pExtremumSelection, pFromComponents);
		final int width	= mpmWidth.getExtremum(pExtremumSelection);
		final int height	= mpmHeight.getExtremum(pExtremumSelection);
		return new Dimension(width, height);
	}

	public static Dimension getExtremumDimension(final JcEExtremumSelector pExtremumSelection, final Dimension... pDimensions) {
		// Width and height are folded independently, so the result may combine values from
		// different Dimensions. For example, with the larger-value selector, 10x90 and 40x20 give
		// 40x90.
		int	width	= pExtremumSelection.getOpposedInt();
		int	height	= pExtremumSelection.getOpposedInt();
		for (final Dimension d : pDimensions) {
			width	= pExtremumSelection.getMinMax(width, d.width);
			height	= pExtremumSelection.getMinMax(height, d.height);
		}
		return new Dimension(width, height);
	}

	public static <T> ArrayList<T> getChildren(final Container pParent, final Class<T> pFindClass, final boolean pRecursive) {
		final ArrayList<T> ret	= new ArrayList<>();
		final Component[] all	= pParent.getComponents();
		for (final Component c : all) {
			// Collects matches depth-first in child order. A matching container is added before
			// its own descendants, which are still searched. The cast below only happens after the
			// isInstance check.
			if (pFindClass.isInstance(c)) {
				final T v = (T) c;
				ret.add(v);
			}
			if (pRecursive && c instanceof Container) {
				ret.addAll(getChildren((Container) c, pFindClass, pRecursive));
			}
		}
		return ret;
	}

	public static int getMinMax(final JcULambda.JcLambda_TrInt<Component> pLambda, final JcEExtremumSelector pExtremum, final Component... pComponents) {
		// Generic fold: pLambda maps each component to an int, and the selector combines the
		// values, starting from getOpposedInt.
		int extremum = pExtremum.getOpposedInt();
		for (final Component c : pComponents) {
			final int value = pLambda.run(c);
			extremum = pExtremum.getMinMax(extremum, value);
		}
		return extremum;
	}

	public static int getExtremum(final JcEDimendionSelector pDimensionSelector, final JcEAxis pAxis, final JcEExtremumSelector pExtremum, final Component... pComponents) {
		int extremum = pExtremum.getOpposedInt();
		for (final Component c : pComponents) {
			// The dimension selector picks which Dimension of the component to read, using the
			// extremum selector as well. The axis then takes one length from it.
			final Dimension dim = pDimensionSelector.of(c, pExtremum);
			final int value = pAxis.of(dim);
			extremum = pExtremum.getMinMax(extremum, value);
		}
		return extremum;
	}

	public static int getExtremum(final JcEDimendionSelector pDimensionSelector, final JcEAxis pAxis,	final JcEExtremumSelector pExtremum, final Iterable<? extends Component> pComponents) {
		// Same fold as the varargs overload, over an Iterable.
		int extremum = pExtremum.getOpposedInt();
		for (final Component c : pComponents) {
			final Dimension dim = pDimensionSelector.of(c, pExtremum);
			final int value = pAxis.of(dim);
			extremum = pExtremum.getMinMax(extremum, value);
		}
		return extremum;
	}

	public static <T extends Component> void adjustLabelWidths(final JcCBorderPanel pMain, final Class<T> pClass) {
		// Searches all descendants of pMain, not just direct children.
		final ArrayList<T> components	= getChildren(pMain, pClass, true);
		int maxWidth					= Integer.MIN_VALUE;
		for (final T c : components) {
			final int w = c.getPreferredSize().width;
			// Finds the largest preferred width; for example, 40 and 65 give 65. With no matches,
			// the second loop does nothing.
			maxWidth = Math.max(maxWidth, w);
		}
		for (final T c : components) {
			// Only the preferred width is widened; each component keeps its own preferred height.
			c.setPreferredSize(new Dimension(maxWidth, c.getPreferredSize().height));
		}
	}

	// tuples

	public static class MinPrefMax {
		public final int Min, Pref, Max;

		public MinPrefMax(final int pMin, final int pPref, final int pMax) {
			this.Min	= pMin;
			this.Pref	= pPref;
			this.Max	= pMax;
		}

		public int getExtremum(final JcEExtremumSelector pExtremumSelection) {
			// Collapses the triple with the same fold used elsewhere; it starts from getOpposedInt
			// and folds in Min, Pref and Max in turn.
			int ret = pExtremumSelection.getOpposedInt();
			ret = pExtremumSelection.getMinMax(ret, this.Min);
			ret = pExtremumSelection.getMinMax(ret, this.Pref);
			ret = pExtremumSelection.getMinMax(ret, this.Max);
			return ret;
		}
	}

}
