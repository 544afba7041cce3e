package jc.lib.gui.colors;

/** Allowed [min,max] range per ARGB channel. */
public class JcColorTolerance {
	public final int	AlphaMin, AlphaMax;
	public final int	RedMin, RedMax;
	public final int	GreenMin, GreenMax;
	public final int	BlueMin, BlueMax;

	public JcColorTolerance(final int pAlphaMin, final int pAlphaMax, final int pRedMin, final int pRedMax, final int pGreenMin, final int pGreenMax, final int pBlueMin, final int pBlueMax) {
		AlphaMin = pAlphaMin;
		AlphaMax = pAlphaMax;
		RedMin = pRedMin;
		RedMax = pRedMax;
		GreenMin = pGreenMin;
		GreenMax = pGreenMax;
		BlueMin = pBlueMin;
		BlueMax = pBlueMax;
	}
}
