package com.ge.med.ptk.border;

/**
 * The CuiBorder of tool palettes; tabbed panes join their selected tab to it.
 */
public class CuiToolPaletteBorder extends CuiBorder {
}
