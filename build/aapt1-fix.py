"""Rewrites, in an unpacked library's res/, the aapt2-era idioms that Debian's aapt (v1) rejects:
<id name/> tags, <macro>s (inlined where they are used), format= on redeclared android: attrs,
android:lStar and folders for API 30+ (newer than the API 29 framework),
forward @id/ references in layouts, percent dimens (as a share of a 56dp control)."""
import os, re, shutil, sys
res = sys.argv[1]
for folder in os.listdir(res):
    if re.search(r'-v(3\d|[4-9]\d)(-|$)', folder):
        shutil.rmtree(os.path.join(res, folder))
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
macros = {}
for path in files:
    macros.update(macro.findall(open(path, encoding='utf-8').read()))
for path in files:
    text = original = open(path, encoding='utf-8').read()
    text = macro.sub('', text)
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr (format="[^"]*" )?name="(android:[^"]+)"( format="[^"]*")?', r'<attr name="\2"', text)
    text = re.sub(r'(<dimen name="[^"]+">)([\d.]+)%(</dimen>)', lambda m: '%s%gdp%s' % (m.group(1), float(m.group(2)) * 0.56, m.group(3)), text)
    if os.path.basename(os.path.dirname(path)).startswith('layout'):
        text = re.sub(r'"@id/', '"@+id/', text)
    text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
    text = re.sub(r'\s*<attr name="android:lStar"[^>]*/>', '', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
    if text != original:
        open(path, 'w', encoding='utf-8').write(text)
