#!/usr/bin/env python3
"""Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).

 1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath,
    in pom order = overlay priority), puts classes.jar + libs/*.jar contents into
    target/classes (test-scope AARs: target/test-classes)
 2. rewrites the AARs' res/ for aapt1 (res_compat.py)
 3. merges the library manifests into the app manifest (components, meta-data,
    permissions, <application> attributes; ${applicationId} replaced)
 4. runs aapt1 against the API 29 framework-res.apk: resources.ap_ + R.java (app) + R.txt
 5. writes R.java for every library package, holding the symbols of that library's R.txt
 6. checks that every R field the library bytecode reads exists (no NoSuchFieldError later)
 7. writes com/android/tools/test_config.properties for Robolectric
 8. makes the compiled source tree: links to the --java-src files less those that
    --left-out names (files that don't compile yet), plus BuildConfig.java
"""
import argparse, hashlib, os, re, shutil, subprocess, sys, time, zipfile
import xml.etree.ElementTree as ET

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import res_compat  # noqa: E402
import rrefs  # noqa: E402

A = '{http://schemas.android.com/apk/res/android}'
T = '{http://schemas.android.com/tools}'
ET.register_namespace('android', A[1:-1])
ET.register_namespace('tools', T[1:-1])


def log(msg):
    print('[android-build] ' + msg, flush=True)


def read_list(path):
    if not path or not os.path.exists(path):
        return []
    t = open(path).read().strip()
    return [p for p in t.split(os.pathsep) if p.endswith('.aar')]


def unpack(aar, dest):
    stamp = os.path.join(dest, '.stamp')
    key = '%s %d' % (aar, os.path.getmtime(aar))
    if os.path.exists(stamp) and open(stamp).read() == key:
        return
    if os.path.exists(dest):
        shutil.rmtree(dest)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    open(stamp, 'w').write(key)


def extract_classes(jars, dest, stamp_file):
    """Unzips the jars into dest; the entries written last time are removed first when the
    jar set changes, so no class of a dropped or replaced AAR version stays behind."""
    key = '\n'.join('%s %d' % (j, os.path.getmtime(j)) for j in jars)
    listing = stamp_file + '.files'
    if os.path.exists(stamp_file) and open(stamp_file).read() == key and os.path.isdir(dest):
        return 0
    if os.path.exists(listing):
        for rel in open(listing).read().split('\n'):
            f = os.path.join(dest, rel)
            if rel and os.path.isfile(f):
                os.remove(f)
    written = []
    os.makedirs(dest, exist_ok=True)
    for j in jars:
        with zipfile.ZipFile(j) as z:
            for e in z.infolist():
                if e.is_dir() or e.filename.upper() == 'META-INF/MANIFEST.MF':
                    continue
                z.extract(e, dest)
                written.append(e.filename)
    os.makedirs(os.path.dirname(stamp_file), exist_ok=True)
    open(listing, 'w').write('\n'.join(sorted(set(written))))
    open(stamp_file, 'w').write(key)
    return len(written)


def manifest_package(path):
    return ET.parse(path).getroot().get('package')


# ---------------------------------------------------------------- manifest merge
def merge_manifests(app_path, libs, out_path, app_pkg):
    tree = ET.parse(app_path)
    root = tree.getroot()
    app = root.find('application')
    if app is None:
        app = ET.SubElement(root, 'application')

    def fq(name, pkg):
        if name and name.startswith('.'):
            return pkg + name
        if name and '.' not in name and pkg:
            return pkg + '.' + name
        return name

    def key(el, pkg):
        return (el.tag, fq(el.get(A + 'name'), pkg))

    removed = {key(el, app_pkg) for el in app if el.get(T + 'node') == 'remove'}
    for el in list(app):
        if el.get(T + 'node') == 'remove':
            app.remove(el)
    from_app = {key(el, app_pkg) for el in app}
    index = {key(el, app_pkg): el for el in app}
    top_index = {key(el, app_pkg) for el in root if el.tag != 'application'}

    def merge_children(dst, src, pkg):
        have = {key(c, pkg): c for c in dst}
        for c in src:
            k = key(c, pkg)
            if k in have:
                merge_children(have[k], c, pkg)
            else:
                dst.append(c)

    for lib_pkg, path in libs:
        lroot = ET.parse(path).getroot()
        for el in lroot:
            if el.tag in ('uses-sdk', 'application'):
                continue
            k = key(el, lib_pkg)
            if k not in top_index:
                root.insert(list(root).index(app), el)
                top_index.add(k)
        lapp = lroot.find('application')
        if lapp is None:
            continue
        for att, val in lapp.attrib.items():
            if att.startswith(T):
                continue
            if att not in app.attrib:
                app.set(att, val)
        for el in lapp:
            if el.get(A + 'name'):
                el.set(A + 'name', fq(el.get(A + 'name'), lib_pkg))
            k = key(el, lib_pkg)
            if k in removed or (k in from_app):
                continue
            if k in index:
                merge_children(index[k], el, lib_pkg)
            else:
                app.append(el)
                index[k] = el
    text = ET.tostring(root, encoding='unicode')
    text = text.replace('${applicationId}', app_pkg)
    left = sorted(set(re.findall(r'\$\{[^}]+\}', text)))
    if left:
        log('WARNING: manifest placeholders left unresolved: %s' % ' '.join(left))
    os.makedirs(os.path.dirname(out_path), exist_ok=True)
    with open(out_path, 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n' + text + '\n')


# ---------------------------------------------------------------- R classes
def parse_rtxt(path):
    syms = {}
    for line in open(path):
        p = line.split(None, 3)
        if len(p) < 4:
            continue
        syms[(p[1], p[2])] = (p[0], p[3].strip())
    return syms


def write_r(pkg, wanted, table, out_dir):
    """wanted: list of (type, name) in R.txt order; table: app symbols."""
    by_type = {}
    missing = []
    for typ, name in wanted:
        if (typ, name) not in table:
            missing.append('%s/%s' % (typ, name))
            continue
        by_type.setdefault(typ, []).append(name)
    d = os.path.join(out_dir, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('/* generated by build/android_build.py from aapt R.txt: symbols of this library\'s R.txt */\n')
        f.write('package %s;\n\npublic final class R {\n    private R() {}\n' % pkg)
        for typ in sorted(by_type):
            f.write('    public static final class %s {\n        private %s() {}\n' % (typ, typ))
            for name in by_type[typ]:
                jt, val = table[(typ, name)]
                if jt == 'int[]':
                    f.write('        public static final int[] %s = %s;\n' % (name, val))
                else:
                    f.write('        public static final int %s = %s;\n' % (name, val))
            f.write('    }\n')
        f.write('}\n')
    return missing


def add_navigation_alias(names, table, gen_src, app_pkg, rtxt):
    """R.navigation.x = the id of res/xml/x (see res_compat: aapt1 has no navigation type)."""
    lines = []
    for n in sorted(names):
        jt, val = table[('xml', n)]
        table[('navigation', n)] = (jt, val)
        lines.append('        public static final int %s = %s;' % (n, val))
    with open(rtxt, 'a') as f:
        for n in sorted(names):
            f.write('int navigation %s %s\n' % (n, table[('navigation', n)][1]))
    rjava = os.path.join(gen_src, *app_pkg.split('.'), 'R.java')
    t = open(rjava).read()
    cls = '    public static final class navigation {\n' + '\n'.join(lines) + '\n    }\n'
    i = t.rstrip().rfind('}')
    open(rjava, 'w').write(t[:i] + cls + t[i:])


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--aars-main', required=True)
    ap.add_argument('--aars-test', required=True)
    ap.add_argument('--manifest', required=True)
    ap.add_argument('--res', required=True)
    ap.add_argument('--assets', required=True)
    ap.add_argument('--out', required=True)
    ap.add_argument('--classes', required=True)
    ap.add_argument('--test-classes', required=True)
    ap.add_argument('--gen-src', required=True)
    ap.add_argument('--gen-test-res', required=True)
    ap.add_argument('--framework', default='/usr/share/android-framework-res/framework-res.apk')
    ap.add_argument('--aapt', default='aapt')
    ap.add_argument('--max-res-version', type=int, default=29)
    ap.add_argument('--verify', default='true')
    ap.add_argument('--merge-manifests', default='true')
    ap.add_argument('--java-src', action='append', default=[])
    ap.add_argument('--left-out')
    ap.add_argument('--src-tree')
    a = ap.parse_args()
    t0 = time.time()

    for tool, path in (('aapt', shutil.which(a.aapt)), ('framework-res.apk', a.framework if os.path.exists(a.framework) else None)):
        if not path:
            sys.exit('[android-build] %s not found: run the install script (apt-get install aapt android-framework-res)' % tool)

    main_aars = read_list(a.aars_main)
    test_aars = [p for p in read_list(a.aars_test) if p not in main_aars]
    names = {}
    for p in main_aars + test_aars:
        n = os.path.basename(p)[:-4]
        while n in names.values():
            n += '_'
        names[p] = n

    # 1. unpack + classes
    libs = []  # (name, dir, package) in priority order
    for p in main_aars + test_aars:
        d = os.path.join(a.out, 'aar', names[p])
        unpack(p, d)
        libs.append((names[p], d, manifest_package(os.path.join(d, 'AndroidManifest.xml')), p in main_aars))

    def jars(lst):
        out = []
        for n, d, pkg, is_main in lst:
            for j in [os.path.join(d, 'classes.jar')] + sorted(
                    os.path.join(d, 'libs', x) for x in (os.listdir(os.path.join(d, 'libs')) if os.path.isdir(os.path.join(d, 'libs')) else [])):
                if os.path.exists(j):
                    out.append(j)
        return out
    main_jars = jars([l for l in libs if l[3]])
    n1 = extract_classes(main_jars, a.classes, os.path.join(a.out, 'classes.stamp'))
    n2 = extract_classes(jars([l for l in libs if not l[3]]), a.test_classes, os.path.join(a.out, 'test-classes.stamp'))
    log('%d AARs (%d test-only); extracted %d + %d class-jar entries' % (len(libs), len(test_aars), n1, n2))

    # 2. res rewrite
    fw_list = os.path.join(a.out, 'framework-public.txt')
    if not os.path.exists(fw_list):
        dump = subprocess.run([a.aapt, 'dump', 'resources', a.framework], capture_output=True, text=True).stdout
        pub = sorted(set('%s/%s' % (m.group(1), m.group(2)) for m in re.finditer(
            r'spec resource 0x[0-9a-f]+ android:(\w+)/([\w.]+): flags=0x40000000', dump)))
        open(fw_list, 'w').write('\n'.join(pub) + '\n')
    fixer = res_compat.Fixer(res_compat.load_framework(fw_list), a.max_res_version)
    res_libs = [(n, os.path.join(d, 'res')) for n, d, pkg, m in libs if os.path.isdir(os.path.join(d, 'res'))]
    fixer.collect_macros([r for _, r in res_libs] + ([a.res] if os.path.isdir(a.res) else []))
    fixed_root = os.path.join(a.out, 'res-aapt1')
    app_res = os.path.join(fixed_root, '_app', 'res')
    if os.path.isdir(a.res):
        fixer.fix_tree(a.res, app_res)
    for n, r in res_libs:
        fixer.fix_tree(r, os.path.join(fixed_root, n, 'res'))
    with open(os.path.join(a.out, 'res-compat.log'), 'w') as f:
        for k in sorted(fixer.counts):
            f.write('%6d  %s\n' % (fixer.counts[k], k[2:]))
        f.write('\n'.join(fixer.log) + '\n')
    log('rewrote %d library res/ folders for aapt1 (%s; see %s)' % (
        len(res_libs), ', '.join('%d %s' % (fixer.counts[k], k[2:]) for k in sorted(fixer.counts)),
        os.path.join(a.out, 'res-compat.log')))

    # 3. manifest
    app_pkg = manifest_package(a.manifest)
    merged = os.path.join(a.out, 'AndroidManifest.xml')
    merge_manifests(a.manifest, [(pkg, os.path.join(d, 'AndroidManifest.xml')) for n, d, pkg, m in libs]
                    if a.merge_manifests == 'true' else [], merged, app_pkg)

    # 4. aapt
    apk = os.path.join(a.out, 'resources.ap_')
    if os.path.exists(a.gen_src):
        shutil.rmtree(a.gen_src)
    os.makedirs(a.gen_src)
    cmd = [a.aapt, 'package', '-f', '-m', '--auto-add-overlay', '--max-res-version', str(a.max_res_version),
           '-M', merged, '-I', a.framework, '-J', a.gen_src, '--output-text-symbols', a.out, '-F', apk]
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for n, r in res_libs:
        fixed = os.path.join(fixed_root, n, 'res')
        if os.path.isdir(fixed) and os.listdir(fixed):
            cmd += ['-S', fixed]
    if os.path.isdir(a.assets):
        cmd += ['-A', a.assets]
    open(os.path.join(a.out, 'aapt-command.txt'), 'w').write(' '.join(cmd) + '\n')
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('[android-build] aapt failed (command in %s)' % os.path.join(a.out, 'aapt-command.txt'))

    # 5. library R classes
    table = parse_rtxt(os.path.join(a.out, 'R.txt'))
    if fixer.navigation:
        add_navigation_alias(fixer.navigation, table, a.gen_src, app_pkg, os.path.join(a.out, 'R.txt'))
    wanted_by_pkg = {}  # several AARs may share a package: their R.txt symbols are merged
    for n, d, pkg, m in libs:
        rt = os.path.join(d, 'R.txt')
        if pkg == app_pkg or not os.path.exists(rt):
            continue
        w = wanted_by_pkg.setdefault(pkg, [])
        seen = set(w)
        for line in open(rt):
            p = line.split()
            if len(p) >= 3 and (p[1], p[2]) not in seen:
                seen.add((p[1], p[2]))
                w.append((p[1], p[2]))
    missing_total = {}
    for pkg, wanted in wanted_by_pkg.items():
        if not wanted:
            continue
        miss = write_r(pkg, wanted, table, a.gen_src)
        if miss:
            missing_total[pkg] = miss
    done = {app_pkg} | {p for p, w in wanted_by_pkg.items() if w}
    log('R.java for %s and %d library packages' % (app_pkg, len(done) - 1))
    if missing_total:
        with open(os.path.join(a.out, 'r-missing.txt'), 'w') as f:
            for n, miss in missing_total.items():
                f.write('%s: %s\n' % (n, ' '.join(miss)))
        log('%d library R.txt symbols are not in the compiled table (see r-missing.txt); checking bytecode' % sum(map(len, missing_total.values())))

    # 6. bytecode check: every R field a library reads must exist
    if a.verify == 'true':
        bad = []
        for cls, field in rrefs.collect(main_jars):
            typ = cls.split('R$')[1]
            if (typ, field) not in table:
                bad.append('%s.%s' % (cls.replace('/', '.'), field))
        if bad:
            sys.exit('[android-build] library code reads R fields that the resources do not define '
                     '(would be NoSuchFieldError):\n  ' + '\n  '.join(sorted(bad)))
        log('every R field read by library bytecode exists')

    # 7. Robolectric config
    cfg_dir = os.path.join(a.gen_test_res, 'com', 'android', 'tools')
    os.makedirs(cfg_dir, exist_ok=True)
    with open(os.path.join(cfg_dir, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.abspath(merged))
        f.write('android_resource_apk=%s\n' % os.path.abspath(apk))
        f.write('android_custom_package=%s\n' % app_pkg)
    log('resources.ap_ for %s done in %.1fs' % (app_pkg, time.time() - t0))

    # 8. source tree
    if a.src_tree:
        n = link_sources(a.java_src, a.left_out, a.src_tree)
        write_build_config(a.src_tree, app_pkg)
        log('source tree: %d files linked, %d left out' % n)


def link_sources(roots, left_out_file, tree):
    """left_out_file names one file a line, relative to the project folder (its parent)."""
    base = os.path.dirname(os.path.dirname(os.path.abspath(left_out_file)))
    left_out = set()
    if left_out_file and os.path.exists(left_out_file):
        for line in open(left_out_file):
            line = line.split('#')[0].strip()
            if line:
                left_out.add(line)
    if os.path.exists(tree):
        shutil.rmtree(tree)
    linked = skipped = 0
    for root in roots:
        for d, _, files in os.walk(root):
            for f in files:
                if not f.endswith(('.java', '.kt')):
                    continue
                src = os.path.join(d, f)
                rel = os.path.relpath(src, root)
                if os.path.relpath(src, base) in left_out:
                    skipped += 1
                    continue
                dst = os.path.join(tree, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(os.path.abspath(src), dst)
                linked += 1
    return linked, skipped


def write_build_config(tree, pkg):
    d = os.path.join(tree, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'BuildConfig.java'), 'w') as f:
        f.write('/* generated by build/android_build.py, as Gradle generates it for a debug build */\n'
                'package %s;\n\npublic final class BuildConfig {\n'
                '    public static final boolean DEBUG = true;\n'
                '    public static final String APPLICATION_ID = "%s";\n'
                '    public static final String BUILD_TYPE = "debug";\n}\n' % (pkg, pkg))


if __name__ == '__main__':
    main()
