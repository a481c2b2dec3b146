"""Writes an R class for each unpacked library (AAR jars carry none): the symbols of the
library's own R.txt, with the ids that aapt gave them when it linked the app. A symbol the link
dropped (resources newer than the API 29 framework, see aapt1-fix.py) stays declared so that the
library's classes load: a styleable index X_android_Y takes X_Y's index where the library declares
both (androidx.core's ColorStateListItem lStar), any other an id of 0 or an empty array."""
import os, re, sys
merged, libs, out = sys.argv[1:4]
ids, kinds = {}, {}
for line in open(merged):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    ids[(typ, name)] = (kind, value)
packages = {}
for lib in sorted(os.listdir(libs)):
    rtxt, manifest = os.path.join(libs, lib, 'R.txt'), os.path.join(libs, lib, 'AndroidManifest.xml')
    if not os.path.isfile(rtxt) or not os.path.isfile(manifest):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    symbols = packages.setdefault(package, set())
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols.add((parts[1], parts[2]))
            if parts[0] == 'int[]':
                kinds[(parts[1], parts[2])] = 'int[]'

for package, symbols in packages.items():
    types = {}
    for typ, name in sorted(symbols):
        linked = ids.get((typ, name)) or ids.get((typ, name.replace('_android_', '_')))
        if linked is None:
            linked = ('int[]', '{}') if kinds.get((typ, name)) == 'int[]' else ('int', '0')
        types.setdefault(typ, []).append((name,) + linked)
    folder = os.path.join(out, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for typ, fields in types.items():
            f.write('  public static final class %s {\n' % typ)
            for name, kind, value in fields:
                f.write('    public static final %s %s = %s;\n' % (kind, name, value.replace('{', 'new int[]{') if kind == 'int[]' else value))
            f.write('  }\n')
        f.write('}\n')
