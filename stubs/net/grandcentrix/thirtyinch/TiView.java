// Stand-in for ThirtyInch (net.grandcentrix.thirtyinch.TiView), which no registry here serves:
// the marker of a view that a TiPresenter drives.
package net.grandcentrix.thirtyinch;

public interface TiView {
}
