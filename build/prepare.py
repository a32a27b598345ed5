#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs for kotlinc, javac and surefire, makes their resources readable
by Debian's aapt v1, and compiles them with the app's resources into the R classes and the resource apk that
Robolectric reads."""
import glob, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGES = ['com.dratarel.mobile.hybrid.gibars22', 'com.dratarel.djp.presentation',
                'com.dratarel.ipqr.mobile.sdk', 'com.dratarel.mobile.hybrid.photopay.qr']


def unpack(aar, classes_dir, res_root):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                with zipfile.ZipFile(z.open(n)) as j:
                    for m in j.namelist():
                        if m.endswith('.class') and not m.startswith('META-INF/versions'):
                            j.extract(m, classes_dir)
                        elif m.startswith('META-INF/') and m.endswith('.kotlin_module'):
                            j.extract(m, classes_dir)
        if res_root is None:
            return None
        has_res = any(n.startswith('res/') and not n.endswith('/') for n in z.namelist())
        if not has_res:
            return None
        out = os.path.join(res_root, name)
        for n in z.namelist():
            if n.startswith('res/') or n in ('AndroidManifest.xml', 'R.txt'):
                z.extract(n, out)
        return out


def patch(res):
    """aapt v1 (API 29) reads an older resource format than today's AARs use."""
    for d in glob.glob(os.path.join(res, '*-v3[0-9]*')) + glob.glob(os.path.join(res, '*-v3[0-9]')):
        shutil.rmtree(d, ignore_errors=True)
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        s = open(f, encoding='utf-8').read()
        o = s
        s = s.replace('android:lStar', 'android_lStar')
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
        s = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', s)
        s = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        s = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', s)
        if os.path.basename(os.path.dirname(f)).startswith(('layout', 'drawable', 'menu', 'xml', 'anim', 'color')):
            s = s.replace('"@id/', '"@+id/')
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)
    return res


def macros(res_dirs):
    table = {}
    for res in res_dirs:
        for f in glob.glob(os.path.join(res, 'values', '*.xml')):
            for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                table[n] = v.strip()
    return table


def main():
    os.makedirs(T, exist_ok=True)
    classes = os.path.join(T, 'classes')
    stamp = os.path.join(T, 'aars.stamp')
    aars = sorted(glob.glob(os.path.join(T, 'aars', '*.aar')))
    test_aars = [a for a in sorted(glob.glob(os.path.join(T, 'aars-test', '*.aar')))
                 if os.path.basename(a) not in {os.path.basename(x) for x in aars}]
    res_root = os.path.join(T, 'aar-res')
    key = '\n'.join(aars + test_aars)
    if not os.path.exists(stamp) or open(stamp).read() != key:
        shutil.rmtree(res_root, ignore_errors=True)
        lib_res = [r for r in (unpack(a, classes, res_root) for a in aars) if r]
        for a in test_aars:
            unpack(a, os.path.join(T, 'test-classes'), None)
        m = macros([os.path.join(r, 'res') for r in lib_res])
        for r in lib_res:
            patch(os.path.join(r, 'res'))
            for f in glob.glob(os.path.join(r, 'res', '*', '*.xml')):
                s = open(f, encoding='utf-8').read()
                s2 = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda x: m.get(x.group(1), x.group(0)), s)
                if s2 != s:
                    open(f, 'w', encoding='utf-8').write(s2)
        open(stamp, 'w').write(key)
    lib_res = sorted(glob.glob(os.path.join(res_root, '*')))
    lib_packages = []
    for r in lib_res:
        mf = open(os.path.join(r, 'AndroidManifest.xml'), encoding='utf-8').read()
        p = re.search(r'package="([^"]+)"', mf).group(1)
        if p not in lib_packages:
            lib_packages.append(p)
    rdir = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-J', rdir, '-F', os.path.join(T, 'resources.ap_'), '--output-text-symbols', T,
           '--extra-packages', ':'.join(APP_PACKAGES + lib_packages), '-S', os.path.join(BASE, 'src/main/res')]
    for r in lib_res:
        cmd += ['-S', os.path.join(r, 'res')]
    if os.path.isdir(os.path.join(BASE, 'src/main/assets')):
        cmd += ['-A', os.path.join(BASE, 'src/main/assets')]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stderr[-20000:])
        sys.exit(p.returncode)


if __name__ == '__main__':
    main()
