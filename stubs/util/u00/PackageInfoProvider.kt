// Stands in for the anti-fraud SDK's package-hash provider type (util.u00.PackageInfoProvider), which is not in the
// tree.
package util.u00

interface PackageInfoProvider
